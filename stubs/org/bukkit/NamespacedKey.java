// Stand-in for Bukkit's NamespacedKey: the plug-in's name, lower case, and a key.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {
    private final String namespace;
    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        this.namespace = plugin.getName().toLowerCase();
        // Unlike Bukkit, the key is not checked for valid characters.
        this.key = key;
    }

    @Override
    public String toString() { return namespace + ":" + key; }
}
