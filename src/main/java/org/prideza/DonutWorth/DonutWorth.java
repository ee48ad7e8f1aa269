package org.prideza.DonutWorth;

import org.bukkit.plugin.java.JavaPlugin;

public class DonutWorth extends JavaPlugin {
    private final ConfigWatcher configWatcher = new ConfigWatcher(this);

    @Override
    public void onEnable() {
        // Nothing else makes the data folder, and the watcher needs it.
        getDataFolder().mkdirs();
        configWatcher.start();
    }

    @Override
    public void onDisable() {
        configWatcher.stop();
    }
}
