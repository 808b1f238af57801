/*
 * Reads and creates the plugin's config.yml and turns its entries into messages, flags, items,
 * numbers and particle effects. getConfig loads Variables.configCfg from Variables.configFile the
 * first time it is called, and reloadConfig attaches the bundled config.yml as defaults so that
 * missing keys fall back to the shipped values. setup writes a full default file only when none
 * exists, then disables and re-enables the plugin. Message getters go through getSetup, which puts
 * setup. in front of the key and converts & colour codes. The boolean, item and circle getters
 * read configCfg directly, so it must already be loaded.
 */
package me.SytaRio.Elytra.Data;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import me.SytaRio.Elytra.Main.Variables;
import me.SytaRio.Elytra.Methods.Particleeffects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Config {

	/**
	 * Bukkit's saveDefaultConfig copies the bundled config.yml into the data folder only when that
	 * file is not already there.
	 */
	public static void save() {
		Variables.plugin.saveDefaultConfig();
	}
	
	/**
	 * Appends one line and its newline; every line of the generated file goes through here.
	 */
	public static void w(FileWriter writer, String string) throws IOException {
        writer.write(string+"\n");
    }
	
	public static void reloadConfig() {
	    InputStream defConfigStream = Variables.plugin.getResource("config.yml");
	    // Without a bundled config.yml no defaults are attached, and lookups of keys missing from
	    // the file return nothing.
	    if (defConfigStream == null) {
	        return;
	    }

	    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);

	    // Defaults are consulted only for keys that are missing, so values already in the file
	    // take precedence.
	    Variables.configCfg.setDefaults(defConfig);
	}
	
    public static FileConfiguration getConfig() {
        if(Variables.configCfg == null) {
            // Loaded only once; later calls return the same object.
            Variables.configCfg = YamlConfiguration.loadConfiguration(Variables.configFile);
            reloadConfig();
        }
        return Variables.configCfg;
    }

    public static void setup() {
        // An existing file is never overwritten, so a server owner's edits survive restarts.
        if (!Variables.configFile.exists()){
            try {
                FileWriter configWriter = new FileWriter(Variables.configFile);  
                w(configWriter,"#============================================================");
                w(configWriter,"#");
                w(configWriter,"# Elytra Version 1.0 by Nordwind");
                w(configWriter,"# http://www.nordwind.example/");
                w(configWriter,"# Do not upload this plugin on other websites!");
                w(configWriter,"#");
                w(configWriter,"#============================================================");
                w(configWriter,"setup:");
                w(configWriter,"  #General text messages");
                w(configWriter,"  prefix: '&5Elytra&f: &7'");
                w(configWriter,"  error: '&cError&f: &7'");
                w(configWriter,"  nopermission: '&cYou do not have the permission!'");
                w(configWriter,"  join: '&d@p &7joined level &d@l&7!'");
                w(configWriter,"  leave: '&d@p &7left the current level!'");
                w(configWriter,"  win: '&7You completed level &d@l&7!'");
                w(configWriter,"  console: '&7This command is not for the console!'");
                w(configWriter,"  inventory: '&7Please clear your inventory!'");
                w(configWriter,"  already: '&7You are already ingame!'");
                w(configWriter,"  ingame: '&7You are not ingame!'");
                w(configWriter,"  maintenance: '&7Elytra is in &cmaintenance &7mode!'");
                w(configWriter,"  #Set to 'true' if you do not want every circle to load");
                w(configWriter,"  #most efficient if you have more than 20 circles set");
                w(configWriter,"  reduce_lag: false");
                w(configWriter,"  #Set to 'true' if players need to clear their inventory before joining");
                w(configWriter,"  join_with_empty_inventory: false");
                w(configWriter,"  #Set to 'true' if you don't want that players spawn in the air");
                w(configWriter,"  spawn_platform: true");
                w(configWriter,"  #If spawn_platform is set to 'true' you can add a spawn block ID");
                w(configWriter,"  spawn_block: '159:10'");
                w(configWriter,"  circle:");
                w(configWriter,"    #The radius of circles where players have to fly through");
                w(configWriter,"    radius: 3");
                w(configWriter,"    #Boost of the boosting circles");
                w(configWriter,"    boost: 2");
                w(configWriter,"    #Colors: purple | pink | red | white | black | gold | green | notes | hearts");
                w(configWriter,"    color_normal: 'purple'");
                w(configWriter,"    color_boost: 'green'");
                w(configWriter,"    color_connect: 'pink'");
                w(configWriter,"    color_finish: 'gold'");
                w(configWriter,"  #Edit the '/elytra stats' command here");
                w(configWriter,"  stats:");
                w(configWriter,"    #The displayed item in the inventory");
                w(configWriter,"    item: '426:0'");
                w(configWriter,"    #Title of the inventory");
                w(configWriter,"    title: '&5Elytra Stats'");
                w(configWriter,"    #Rank title");
                w(configWriter,"    color: '&5Rank &d'");
                w(configWriter,"    #");
                w(configWriter,"    # Actionbar messages");
                w(configWriter,"    # @w = Wins");
                w(configWriter,"    # @f = Fails");
                w(configWriter,"    # @t = Time");
                w(configWriter,"    # @p = Playername");
                w(configWriter,"    # Use a hashtag to switch into the next line");
                w(configWriter,"    # Use normal farbcodes with the '&' seperator");
                w(configWriter,"    #");
                w(configWriter,"    # INGAME: only @d, @f, @t allowed");
                w(configWriter,"    ingame: '&5Wins&f: &d@w &7&m---&5 Fails&f: &d@f &7&m---&5 Time&f: &d@t'");
                w(configWriter,"    # INFO: all @ characters are allowed");
                w(configWriter,"    info: '&dName&f: &7@p#&dTime&f: &7@t#&dWins&f: &7@w#&dFails&f: &7@f'");
                w(configWriter,"  sign:");
                w(configWriter,"    line1: '&7[&5Elytra&7]'");
                w(configWriter,"    line2: '&8--*--'");
                w(configWriter,"    line3: '&dLevel @l'");
                w(configWriter,"    # @p to display player amount in line 4");
                w(configWriter,"    line4: '&d@p &8Players'");
                w(configWriter,"    line4_maintenance: '&4Maintenance'");
                
                // The writer is closed before reloadConfig and the plugin restart, so every
                // buffered line is on disk by then.
                configWriter.close();
                
                reloadConfig();
                // Restarts the plugin through the plugin manager so its enable logic runs again
                // with the new file in place.
                Bukkit.getPluginManager().disablePlugin(Variables.plugin);
                Bukkit.getPluginManager().enablePlugin(Variables.plugin);
            } catch (IOException e) {
    			e.printStackTrace();
    		}
        }
    }

    public static String getPrefix(){
        return getSetup("prefix");
    }

    public static String getError(){
        // Messages chain together: getError is the prefix plus the error text, and getPermission
        // is getError plus nopermission, so a permission message carries both the prefix and the
        // error tag.
        return getPrefix()+getSetup("error");
    }

    public static String getPermission(){
        return getError()+getSetup("nopermission");
    }

    public static String getSetup(String path){
        // Every & becomes the section sign that Minecraft uses for colour codes, so '&5Elytra&f:
        // &7' turns into a coloured prefix. The path must exist in the file or the defaults,
        // because getString returns null otherwise.
        return getConfig().getString("setup."+path).replace("&", "\u00a7");
    }


    // INVENTORY
    public static boolean getJoinWithEmptyInventory() {
    	// Reads configCfg directly instead of through getConfig, so getConfig must have run first;
    	// a missing key reads as false.
    	if(!Variables.configCfg.getBoolean("setup.join_with_empty_inventory")) {
    		return false;
    	}
    	return true;
    }
    
    public static boolean getSpawnPlatform() {
    	if(!Variables.configCfg.getBoolean("setup.spawn_platform")) {
    		return false;
    	}
    	return true;
    }
    
    public static boolean getReduceLag() {
    	if(!Variables.configCfg.getBoolean("setup.reduce_lag")) {
    		return false;
    	}
    	return true;
    }
    
	/**
	 * Values are either 'id:data' or a bare id. '159:10' splits into material id 159 and data
	 * value 10, and only the first two parts are used. A bare id keeps the default data value.
	 */
	public static ItemStack getSpawnBlock() {
		if(Variables.configCfg.getString("setup.spawn_block").contains(":")) {
			String[] split = Variables.configCfg.getString("setup.spawn_block").split(":");
			Material mat = Material.getMaterial(Integer.parseInt(split[0]));
			return new ItemStack(mat,1,(short)Integer.parseInt(split[1]));
		}
		return new ItemStack(Material.getMaterial(Integer.parseInt(Variables.configCfg.getString("setup.spawn_block"))));
	}
	
	public static ItemStack getStatsItem() {
		// Uses the same 'id:data' parsing as getSpawnBlock, applied to setup.stats.item, so
		// '426:0' gives id 426 with data 0.
		if(Variables.configCfg.getString("setup.stats.item").contains(":")) {
			String[] split = Variables.configCfg.getString("setup.stats.item").split(":");
			Material mat = Material.getMaterial(Integer.parseInt(split[0]));
			return new ItemStack(mat,1,(short)Integer.parseInt(split[1]));
		}
		return new ItemStack(Material.getMaterial(Integer.parseInt(Variables.configCfg.getString("setup.stats.item"))));
	}
    
	// CIRCLE
    public static int getCircleRadius() {
    	// getInt returns 0 when the key is absent from both the file and the defaults.
    	return Variables.configCfg.getInt("setup.circle.radius");
    }
    
    public static int getCircleBoost() {
    	return Variables.configCfg.getInt("setup.circle.boost");
    }
    
    /**
     * circleTyp completes the key, so 'boost' reads setup.circle.color_boost. Each branch reads
     * the value again and compares it without regard to case.
     */
    public static Particleeffects getParticleEffect(String circleTyp) {
		
		if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("purple")) {
			return Particleeffects.WITCH_MAGIC;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("gold")) {
			return Particleeffects.FLAME;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("pink")) {
			return Particleeffects.ENDER;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("green")) {
			return Particleeffects.HAPPY;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("red")) {
			return Particleeffects.REDSTONE_DUST;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("black")) {
			return Particleeffects.CLOUD;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("white")) {
			return Particleeffects.FIREWORKS;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("notes")) {
			return Particleeffects.NOTES;
		}else if(getSetup("circle.color_"+circleTyp).equalsIgnoreCase("hearts")) {
			return Particleeffects.HEARTS;
		}
		// A colour name outside the listed ones falls back to the same effect as purple.
		return Particleeffects.WITCH_MAGIC;
	}
}
