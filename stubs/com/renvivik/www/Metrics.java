// Stand-in for bStats' Metrics, whose server can't be reached here: it sends nothing.
package com.renvivik.www;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) {
    }
}
