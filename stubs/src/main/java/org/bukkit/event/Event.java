// Stand-in for Bukkit's Event. The stand-in lets every event be cancelled: what a cancelled event
// stands for does not happen.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
