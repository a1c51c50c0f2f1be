// Stand-in for Bukkit's FileConfiguration: top-level keys and their values, with no defaults kept.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private final Options options = new Options();

    public Options options() { return options; }

    public boolean isSet(String path) { return values.containsKey(path); }

    public boolean isList(String path) { return values.get(path) instanceof List; }

    public Object get(String path) { return values.get(path); }

    public List<?> getList(String path) { return isList(path) ? (List<?>) values.get(path) : null; }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    public double getDouble(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Here deep is ignored and paths are not split at dots; Bukkit's getKeys(true) also lists
     * nested keys such as a.b.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }

    public void set(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    public abstract void save(File file) throws IOException;

    public static class Options {
        public boolean copyDefaults() { return false; }
    }
}
