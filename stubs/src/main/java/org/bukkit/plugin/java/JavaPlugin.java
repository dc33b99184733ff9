// Stand-in for the game server's API: the base of a plugin, with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private FileConfiguration config = new FileConfiguration();

	/**
	 * Loads config.yml at once, with no defaults from the jar, unlike Bukkit, which loads it on
	 * the first getConfig.
	 */
	public void init(Server server, File configFile) throws IOException {
		this.server = server;
		this.configFile = configFile;
		config.load(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			config.save(configFile);
		} catch(IOException e) {
			getLogger().severe("Could not save " + configFile + ": " + e);
		}
	}
}
