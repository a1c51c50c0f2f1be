// Stand-in for Bukkit's FixedMetadataValue: a value that a plug-in sets on a block.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue implements MetadataValue {
    private final Object value;

    /**
     * The owning plug-in is not kept, unlike in Bukkit.
     */
    public FixedMetadataValue(JavaPlugin owningPlugin, Object value) { this.value = value; }

    @Override
    public Object value() { return value; }
}
