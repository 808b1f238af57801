// Stand-in for Bukkit's scheduler: repeating tasks, run on the ticks the console advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private static class Task {
		Plugin plugin;
		Runnable runnable;
		long next, period;
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.next = tick + delay;
		task.period = period;
		tasks.add(task);
		return tasks.size();
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/**
	 * One server tick: each task that is due runs, one after another.
	 */
	public void tick() {
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next <= tick && tasks.contains(task)) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Bukkit.getServer().print("A task of " + task.plugin.getName() + " generated an exception");
					Bukkit.getServer().print(e);
				}
			}
		}
		tick++;
	}
}
