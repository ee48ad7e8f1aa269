/*
 * Tests the plugin's config watching by capturing its log messages, writing files into its data
 * folder and polling the log until an expected message appears. Each test enables a fresh plugin
 * and disables it before ending.
 */
package org.prideza.DonutWorth;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;

public class DonutWorthTest {
    private final List<String> log = new CopyOnWriteArrayList<>();

    private DonutWorth enable(DonutWorth plugin) {
        // The filter returns true because a list add succeeds, so every record is still printed as
        // well as captured; the list is copy-on-write because other threads log into it.
        plugin.getLogger().setFilter(record -> log.add(record.getMessage()));
        plugin.onEnable();
        return plugin;
    }

    private void write(DonutWorth plugin, String name) throws Exception {
        Files.writeString(new File(plugin.getDataFolder(), name).toPath(), "a: 1");
    }

    private void await(String start) throws Exception {
        // Polls about every 100 ms and fails after 100 tries, roughly ten seconds, naming the
        // missing prefix.
        for (int i = 0; log.stream().noneMatch(m -> m.startsWith(start)); i++) {
            assertTrue(start, i < 100);
            Thread.sleep(100);
        }
    }

    @Test
    public void reloadsOnConfigOrWorthChangeUntilDisabled() throws Exception {
        DonutWorth plugin = enable(new DonutWorth());
        write(plugin, "notes.txt");
        write(plugin, "config.yml");
        await("Configuration reloaded (config.yml)");
        write(plugin, "Worth.YML");
        // The file was written as Worth.YML, but the message is expected to name it in lower case.
        await("Configuration reloaded (worth.yml)");
        assertFalse(log.toString().contains("notes"));
        plugin.onDisable();
        // Reloads already under way finish first.
        Thread.sleep(500);
        int logged = log.size();
        // After the final log count, this write must add nothing within the next second.
        write(plugin, "config.yml");
        Thread.sleep(1000);
        assertEquals(logged, log.size());
    }

    @Test
    public void warnsWhenWatchingOrReloadingFails() throws Exception {
        class NoFolder extends DonutWorth {}
        File file = new NoFolder().getDataFolder();
        // A plain file at plugins/NoFolder makes the data folder impossible to create, so watching
        // cannot start.
        file.getParentFile().mkdirs();
        file.createNewFile();
        enable(new NoFolder());
        await("Config watcher disabled: ");

        class Failing extends DonutWorth {
            @Override
            public void reloadConfig() {
                throw new IllegalStateException("bad yaml");
            }
        }
        DonutWorth plugin = enable(new Failing());
        write(plugin, "config.yml");
        await("Failed to auto-reload: bad yaml");
        plugin.onDisable();
    }
}
