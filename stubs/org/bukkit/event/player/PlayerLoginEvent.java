// A stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this event has no result, so logins cannot be disallowed.
 */
public record PlayerLoginEvent(Player getPlayer, InetAddress getAddress) {
}
