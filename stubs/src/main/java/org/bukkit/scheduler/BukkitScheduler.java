/*
 * Stand-in for Bukkit's scheduler: tasks run on the ticks that the server lets pass.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	
	private record Task(JavaPlugin plugin, Runnable runnable, long start, long period) {
	}
	
	private final List<Task> tasks = new ArrayList<>();
	private long ticks;
	
	/**
	 * Runs the task after the delay (at least the next tick), then every period.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(plugin, runnable, ticks + Math.max(1, delay), period));
		return tasks.size();
	}
	
	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin() == plugin);
	}
	
	/**
	 * Lets one tick pass and runs the tasks that are due.
	 */
	public void tick() {
		ticks++;
		for (Task task : new ArrayList<>(tasks)) {
			if (ticks >= task.start() && (ticks - task.start()) % task.period() == 0) {
				task.runnable().run();
			}
		}
	}
	
}
