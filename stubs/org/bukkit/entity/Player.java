// A stand-in for Bukkit's Player.
package org.bukkit.entity;

/**
 * Only getName is declared; Bukkit's Player has many more methods.
 */
public interface Player {
	String getName();
}
