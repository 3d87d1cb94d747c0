// A stand-in for Bukkit's JavaPlugin; it plays the server too.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.file.Files;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

public abstract class JavaPlugin {

	private Listener listener;

	public abstract void onEnable();

	public JavaPlugin getServer() {
		return this;
	}

	public JavaPlugin getPluginManager() {
		return this;
	}

	public JavaPlugin getScheduler() {
		return this;
	}

	/**
	 * Keeps only the last listener and ignores the plugin argument, whereas Bukkit registers every
	 * listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	// Runs the task at once
	public void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// The delay is ignored and the task runs on the caller's thread, whereas Bukkit runs it
		// later, off the main thread.
		task.run();
	}

	public File getDataFolder() {
		return new File("plugins", getClass().getSimpleName());
	}

	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		getDataFolder().mkdirs();
		try {
			if (!file.exists()) {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Calls the handlers that take the event
	private void fire(Object event) throws Exception {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
				method.invoke(listener, event);
			}
		}
	}

	// Enables the plug-in, then logs in each player@ip and pings from each ip
	public static void main(String[] args) throws Exception {
		String main = YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/plugin.yml"))).getString("main");
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		for (String arg : args) {
			String[] login = arg.split("@");
			if (login.length == 2) {
				plugin.fire(new PlayerLoginEvent(() -> login[0], InetAddress.getByName(login[1])));
			}
			else {
				ServerListPingEvent ping = new ServerListPingEvent(InetAddress.getByName(arg), "A Minecraft Server");
				plugin.fire(ping);
				System.out.println(ping.getMotd());
			}
		}
	}

}
