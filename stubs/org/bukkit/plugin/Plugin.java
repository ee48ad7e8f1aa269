// Stand-in for the Bukkit API's Plugin, which no registry here serves.
package org.bukkit.plugin;

public interface Plugin {
}
