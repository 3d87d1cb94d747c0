/*
 * Personalizes the server-list MOTD by remembering which player last logged in from each address.
 * A login hands the normalized address and player name to PersonalMOTDDelay, which stores the pair
 * later off the main thread. A ping looks the address up in MySQL or in the data file, then uses
 * the player's "Custom MOTDs." entry or "Main.MOTD", with %name% replaced.
 */
package me.cybevel.PersonalMOTD;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class PersonalMOTDListener implements Listener {

	public PersonalMOTD plugin;
	
	public PersonalMOTDListener(PersonalMOTD instance) {
		plugin = instance;
	}

	// This event handler detects people pinging the server and acts accordingly
	@EventHandler(ignoreCancelled = true)
	public void onServerPing(ServerListPingEvent event) {
		// Initial definitions
		String ip = event.getAddress().toString();
		
		// Clean up the ip
		ip = ip.replaceAll("/", "").replaceAll("\\.", "-");
		// Check if it uses SQL
		if (plugin.useSQL) {
			String query1 = "SELECT * FROM personalmotd_ips WHERE ip = '" + ip + "';";
			ResultSet existing = plugin.mysql.query(query1);
			// Only the first matching row is read, so an address maps to one player.
			try { if (existing != null && existing.next()) {
				String name = existing.getString("player");
				if (plugin.config.getString("Custom MOTDs." + name) != null) {
					event.setMotd(plugin.config.getString("Custom MOTDs." + name).replaceAll(	"%name%", name ));
				}
				else {
					event.setMotd(plugin.config.getString("Main.MOTD").replaceAll("%name%", existing.getString("player")));
				}
			}
			// The statement is closed whether or not a row matched.
			if (existing != null) { existing.getStatement().close(); }
			}
			catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Otherwise, use default file system
		else synchronized (plugin.data) {
			if (plugin.data.getString("IPs." + ip) != null) {
				String name = plugin.data.getString("IPs." + ip);
				if (plugin.config.getString("Custom MOTDs." + name) != null) {
					event.setMotd(plugin.config.getString(	"Custom MOTDs." + name).replaceAll(	"%name%", name ));
				}
				else {
					event.setMotd(plugin.config.getString("Main.MOTD").replaceAll("%name%", name));
				}
			}
		}
	}

	// This event handler detects a new login or rejoin and adds them to the ip-player list
	@EventHandler(ignoreCancelled = true)
	public void onLoginJoin(PlayerLoginEvent event) {
		Player p = event.getPlayer();
		String ip = event.getAddress().toString();
		ip = ip.replaceAll("/", "");
		ip = ip.replaceAll("\\.", "-");
		Runnable delay = new PersonalMOTDDelay(plugin, ip, p.getName());
		// The record is written about 20 ticks after login, on a scheduler thread rather than the
		// login thread.
		plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin, delay, 20L);
	}

}
