/*
 * On enable, loads config.yml and data.yml, then opens MySQL and ensures the IP table when
 * MySQL.Enabled is set. It then registers a listener that is given this plug-in, so the listener
 * can share the config, data and connection. saveData writes data back.
 */
package me.cybevel.PersonalMOTD;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PersonalMOTD extends JavaPlugin {

	public YamlConfiguration config;
	public YamlConfiguration data;
	public boolean useSQL;
	public MySQL mysql;

	@Override
	public void onEnable() {
		// This must run before loading, so that a first start has a config.yml to read.
		saveDefaultConfig();
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		data = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml"));
		// The Delay adds ips as defaults
		data.getOptions().setCopyDefaults(true);
		// A missing MySQL.Enabled key reads as false, so file storage is the default.
		useSQL = config.getBoolean("MySQL.Enabled");
		if (useSQL) {
			mysql = new MySQL(config.getString("MySQL.URL"));
			mysql.query("CREATE TABLE IF NOT EXISTS personalmotd_ips (ip TEXT, player TEXT);");
		}
		getServer().getPluginManager().registerEvents(new PersonalMOTDListener(this), this);
	}

	public void saveData() {
		try {
			data.save(new File(getDataFolder(), "data.yml"));
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

}
