// Stand-in for Bukkit's PluginManager: loads plug-ins through plugin.yml, enables and disables
// them, and passes events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * Loads the plug-in of a jar or classes folder through its plugin.yml. Its classes load in a
	 * loader of their own, so each load starts with fresh static state.
	 */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Plugin plugin = (Plugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(description, loader);
		plugins.put(plugin.getName(), plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<Plugin> getPlugins() {
		return plugins.values();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * Passes the event to each handler of its type; a handler's exception is printed and the
	 * server goes on.
	 */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Bukkit.getServer().print("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName());
					Bukkit.getServer().print(e.getCause() != null ? e.getCause() : e);
				}
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (!plugin.enabled) {
			plugin.enabled = true;
			try {
				plugin.onEnable();
			} catch (RuntimeException e) {
				Bukkit.getServer().print("Error occurred while enabling " + plugin.getName());
				Bukkit.getServer().print(e);
			}
		}
	}

	/**
	 * Runs onDisable, then cancels the plug-in's tasks and unregisters its listeners.
	 */
	public void disablePlugin(Plugin plugin) {
		if (plugin.enabled) {
			plugin.enabled = false;
			plugin.onDisable();
			Bukkit.getScheduler().cancelTasks(plugin);
			handlers.removeIf(handler -> handler.plugin == plugin);
		}
	}
}
