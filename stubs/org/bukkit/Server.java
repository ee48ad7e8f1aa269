// Stand-in for the Bukkit server: main loads and runs this plugin, as a server would.
package org.bukkit;

import java.util.Properties;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static void main(String[] args) throws Exception {
        // Properties reads plugin.yml's key: value lines.
        Properties description = new Properties();
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main"))
                .getDeclaredConstructor().newInstance();
        plugin.onEnable();
        // Runs until standard input ends.
        System.in.readAllBytes();
        plugin.onDisable();
    }
}
