/*
 * Plugin entry point: enabling registers the event listeners and the elytra command, then calls
 * Setup.setup, Task.start and Config.setup in that order; disabling only logs a line.
 */
package me.SytaRio.Elytra.Main;

import me.SytaRio.Elytra.Commands.Elytra;
import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Listener.Blocks;
import me.SytaRio.Elytra.Listener.CommandPre;
import me.SytaRio.Elytra.Listener.EntDamage;
import me.SytaRio.Elytra.Listener.Interact;
import me.SytaRio.Elytra.Listener.InvClick;
import me.SytaRio.Elytra.Listener.Join;
import me.SytaRio.Elytra.Listener.Move;
import me.SytaRio.Elytra.Listener.Quit;
import me.SytaRio.Elytra.Methods.Task;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Listeners and the command are registered first; Setup.setup and Task.start then run before
     * Config.setup, whose restart of the plugin cancels this task.
     */
    public void onEnable() {
        registerEvents();
        registerCommands();
        Setup.setup();
        Task.start();
        Config.setup();

        System.out.println("Elytra v.1.0 by www.plugin-site.example activated");
    }

    public void onDisable() {
        System.out.println("Elytra v.1.0 by www.plugin-site.example deactivated");
    }

    /**
     * Each listener is a new instance owned by this plugin; Move and Quit share game state only
     * through the static maps in Variables.
     */
    public void registerEvents() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new Interact(), this);
        pm.registerEvents(new Join(), this);
        pm.registerEvents(new Move(), this);
        pm.registerEvents(new CommandPre(), this);
        pm.registerEvents(new EntDamage(), this);
        pm.registerEvents(new Blocks(), this);
        pm.registerEvents(new InvClick(), this);
        pm.registerEvents(new Quit(), this);
    }

    public void registerCommands() {
        // An elytra command must be declared in the plugin's descriptor, because getCommand
        // returns null for an undeclared command and setExecutor would then throw.
        this.getCommand("elytra").setExecutor(new Elytra());
    }
}
