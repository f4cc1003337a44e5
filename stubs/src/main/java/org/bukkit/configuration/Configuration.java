/*
 * Stand-in for a Bukkit configuration with defaults.
 */
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {
	
	private Configuration defaults;
	
	public Configuration getDefaults() {
		return defaults;
	}
	
	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}
	
	public Options options() {
		return new Options();
	}
	
	public class Options {
		
		/**
		 * With true, copies in every default value that the configuration lacks.
		 */
		public Options copyDefaults(boolean copy) {
			if (copy && defaults != null) {
				addDefaults(defaults);
			}
			return this;
		}
		
	}
	
}
