/*
 * Watches the plugin's data folder on a background daemon thread for created or modified files,
 * and schedules a config reload on the server's main thread when config.yml or worth.yml changes.
 * start opens a WatchService, registers the folder and launches the thread that executes run,
 * which blocks in take until events arrive. stop clears the running flag and closes the service so
 * the loop can end. Because stop clears the thread reference, start can be called again
 * afterwards.
 */
package org.prideza.DonutWorth;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

public class ConfigWatcher implements Runnable {
    private final DonutWorth plugin;
    private Thread thread;
    private volatile boolean running;
    private WatchService watchService;

    public ConfigWatcher(DonutWorth plugin) {
        this.plugin = plugin;
    }

    public void start() {
        // Repeated start calls do nothing until stop clears the thread.
        if (thread != null) return;
        try {
            watchService = FileSystems.getDefault().newWatchService();
            Path dir = plugin.getDataFolder().toPath();
            dir.register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
            running = true;
            thread = new Thread(this, "DonutWorth-ConfigWatcher");
            thread.setDaemon(true);
            thread.start();
        } catch (Throwable t) {
            // A failure only logs a warning, so the plugin keeps working without automatic
            // reloads.
            plugin.getLogger().warning("Config watcher disabled: " + t.getMessage());
        }
    }

    public void stop() {
        running = false;
        // Closing the service makes a blocked take throw; the catch-all swallows it, and the loop
        // then exits because running is false.
        try { if (watchService != null) watchService.close(); } catch (Throwable ignore) {}
        if (thread != null) {
            try { thread.interrupt(); } catch (Throwable ignore) {}
            thread = null;
        }
    }

    @Override
    public void run() {
        while (running) {
            try {
                WatchKey key = watchService.take();
                for (WatchEvent<?> event : key.pollEvents()) {
                    WatchEvent.Kind<?> kind = event.kind();
                    // OVERFLOW events carry no file name, so they are skipped.
                    if (kind == StandardWatchEventKinds.OVERFLOW) continue;
                    @SuppressWarnings("unchecked")
                    Path changed = ((WatchEvent<Path>) event).context();
                    // Lower-casing makes the match case-insensitive, so a change to Config.YML
                    // also triggers a reload.
                    String name = changed.getFileName().toString().toLowerCase();
                    if (name.equals("config.yml") || name.equals("worth.yml")) {
                        // Reload on main thread
                        plugin.getServer().getScheduler().runTask(plugin, () -> {
                            try {
                                plugin.reloadConfig();
                                plugin.getLogger().info("Configuration reloaded (" + name + ")");
                            } catch (Throwable t) {
                                plugin.getLogger().warning("Failed to auto-reload: " + t.getMessage());
                            }
                        });
                    }
                }
                // Without reset the key is not signalled again, and later changes would go unseen.
                key.reset();
            } catch (InterruptedException ignored) {
                // An interrupt from stop ends the loop at once.
                break;
            } catch (Throwable ignored) {
                // keep running
            }
        }
    }
}
