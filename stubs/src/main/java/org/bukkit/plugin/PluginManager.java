/*
 * Stand-in for Bukkit's PluginManager: loads, enables and disables plug-ins and passes events to
 * their listeners.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	
	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}
	
	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	
	public PluginManager(Server server) {
		this.server = server;
	}
	
	/**
	 * Loads a plug-in jar as a server does: its plugin.yml, its main class, and a data folder named
	 * after it beside the jar.
	 */
	public JavaPlugin loadPlugin(File jar) throws ReflectiveOperationException, IOException {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(server, description, new File(jar.getAbsoluteFile().getParentFile(), description.getName()), loader);
		plugins.put(description.getName(), plugin);
		return plugin;
	}
	
	/**
	 * Installs a stand-in plug-in under the name, such as Citizens, so that getPlugin answers for it.
	 */
	public void installStandIn(String name) {
		plugins.put(name, new JavaPlugin());
	}
	
	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}
	
	public Collection<JavaPlugin> getPlugins() {
		return plugins.values();
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}
	
	/**
	 * Calls each event method whose parameter takes the event.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				handler.method().invoke(handler.listener(), event);
			}
		}
	}
	
	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
	}
	
	/**
	 * Calls onDisable, then drops the plug-in's listeners and cancels its tasks, as a server does.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
		handlers.removeIf(handler -> handler.plugin() == plugin);
		server.getScheduler().cancelTasks(plugin);
	}
	
}
