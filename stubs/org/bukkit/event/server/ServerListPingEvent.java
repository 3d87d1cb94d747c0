// A stand-in for Bukkit's ServerListPingEvent.
package org.bukkit.event.server;

import java.net.InetAddress;

/**
 * Holds no player counts, unlike Bukkit's event.
 */
public class ServerListPingEvent {

	private final InetAddress address;
	private String motd;

	public ServerListPingEvent(InetAddress address, String motd) {
		this.address = address;
		this.motd = motd;
	}

	public InetAddress getAddress() {
		return address;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

}
