package me.cybevel.PersonalMOTD;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PersonalMOTDDelay implements Runnable {

	// Initial definitions
	public final PersonalMOTD plugin;
	// Info from the event
	public final String name;
	public final String ip;
	
	/**
	 * Argument order is ip then name; the ip is expected in dashed form, like 127-0-0-1.
	 */
	public PersonalMOTDDelay(PersonalMOTD instance, String iip, String iname){
		plugin = instance;
		name = iname;
		ip = iip;
	}
	
	@Override
	public void run(){
		// Check if using a file or a database for storage
		if (plugin.useSQL){	
			// Only the first player seen from an ip is recorded; later logins from that ip keep
			// the stored name.
			boolean found = false;
			String query1 = "SELECT * FROM personalmotd_ips WHERE ip = '" + ip + "';";
			ResultSet existing = plugin.mysql.query(query1);
			try { if (existing != null){ found = existing.next(); existing.getStatement().close(); } }
			catch (SQLException e) { e.printStackTrace(); }
			if (!found){
				// Escape the player name so it cannot break out of the SQL string literal
				String safeName = name.replace("\\", "\\\\").replace("'", "''");
				String insert = "INSERT INTO personalmotd_ips (ip, player) VALUES ('" + ip + "', '" + safeName + "');";
				plugin.mysql.query(insert);
			}
		}
		else synchronized (plugin.data) {
			if (plugin.data.getString("IPs." + ip) == null){
				plugin.data.addDefault("IPs." + ip, name);
				plugin.saveData();
			}
		}
	}
	
}
