// Stand-in for the Bukkit API's JavaPlugin: the members this plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Server server = new Server();
    private final Logger logger = Logger.getLogger(getClass().getSimpleName());

    public File getDataFolder() {
        return new File("plugins", getClass().getSimpleName());
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    // YAML loading is not rebuilt; nothing here reads the configuration.
    public void reloadConfig() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
