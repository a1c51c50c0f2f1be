/*
 * Drives the plug-in the way a player would: start writes config.yml and chances.yml into
 * plugins/Seashells under a temporary folder and builds a new Server, which loads and enables the
 * plug-in. run then feeds that server console lines. Each check compares the sorted names of what
 * was dropped, the files the plug-in wrote, or the messages the player got. Calling start again
 * replaces the server, so one test can try several setups in turn.
 */
package com.renvivik.www;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Each job through the plug-in as the stand-in server loads it, with chances at 1.0 or 0.0. */
class SeashellsTest {
    /**
     * JUnit gives each test its own empty folder, so no files carry over between tests.
     */
    @TempDir
    File root;
    /**
     * Replaced by every call to start; run and dig always act on the latest server.
     */
    Server server;

    /**
     * This must match the plugins/<name> folder that Server builds from the name in plugin.yml.
     */
    private File file(String name) { return new File(root, "plugins/Seashells/" + name); }

    private void write(String name, String text) throws IOException {
        // Parent folders are made here because the files are written before the server or the
        // plug-in creates them.
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), text);
    }

    /** Starts the server with these files in the data folder; null leaves a file out. */
    private void start(String config, String chances) throws Exception {
        // Biomes: [BEACH] is appended to any config a test gives, so a biome check sees BEACH
        // listed and DESERT not.
        if (config != null) write("config.yml", config + "Biomes: [BEACH]\n");
        if (chances != null) write("chances.yml", chances);
        server = new Server(root);
    }

    /** Runs console lines; returns the materials dropped meanwhile, sorted. */
    private String run(String... lines) {
        // Clearing first makes the result hold only what these lines dropped.
        server.world.drops.clear();
        for (String line : lines) server.run(line);
        // Sorting removes any dependence on drop order; nothing dropped gives the empty string,
        // and two shells and two sticks give "NAUTILUS_SHELL NAUTILUS_SHELL STICK STICK".
        return server.world.drops.stream().map(item -> item.getType().name()).sorted().collect(Collectors.joining(" "));
    }

    private String dig(String biome) {
        // setblock fires no place event, so this sand counts as natural; reusing 0 64 0 works
        // because setblock replaces the block there.
        return run("setblock 0 64 0 SAND " + biome, "break 0 64 0");
    }

    private Map<String, Object> read(String name) throws IOException {
        return new Yaml().load(Files.readString(file(name).toPath()));
    }

    @Test
    void startFillsInTheSettingsAndDropsTheOldOnes() throws Exception {
        // With no files present, startup is expected to write both files with exactly these
        // values.
        start(null, null);
        Map<String, Object> settings = Map.of("only_in_selected_biomes", false, "notify_on_shell_find", false,
                "shell_find_message", "&6You found a shell!", "find_needs_permission", false, "Biomes", List.of("BEACH"));
        assertEquals(settings, read("config.yml"));
        assertEquals(Map.of("NAUTILUS_SHELL", 0.05), read("chances.yml"));

        // A config holding only unknown keys is expected to come back as exactly the settings
        // above, with the unknown keys gone and the missing ones added.
        write("config.yml", "chances: 0.5\nItems: [STICK]\n");
        start(null, null);
        assertEquals(settings, read("config.yml"));
    }

    @Test
    void theShellShovelRecipeIsRegistered() throws Exception {
        start(null, null);
        // getRecipe matches the key without its namespace.
        assertEquals(List.of("NGN", " S ", " S "), List.of(server.getRecipe("shells").getShape()));
        run("craft shells");
        ItemStack shovel = server.player.getInventory().getItemInMainHand();
        assertEquals(Material.GOLDEN_SHOVEL, shovel.getType());
        assertEquals("\u00A76Shell Shovel", shovel.getItemMeta().getDisplayName());
    }

    @Test
    void breakingNaturalSandInSurvivalDropsEachItem() throws Exception {
        // Both the integer 1 and the decimal 1.0 are expected to make their item drop on every
        // break.
        start(null, "NAUTILUS_SHELL: 1\nSTICK: 1.0\n");
        assertEquals("NAUTILUS_SHELL STICK", dig("BEACH"));
        // Holding a golden shovel with Fortune is expected to double each item.
        run("hold GOLDEN_SHOVEL", "enchant LOOT_BONUS_BLOCKS");
        assertEquals("NAUTILUS_SHELL NAUTILUS_SHELL STICK STICK", dig("BEACH"));
        // place fires a place event, so this sand is not natural and must give nothing.
        assertEquals("", run("place 1 64 0 SAND BEACH", "break 1 64 0"));
        assertEquals("", run("setblock 2 64 0 GRAVEL BEACH", "break 2 64 0"));
        run("gamemode CREATIVE");
        assertEquals("", dig("BEACH"));
        // notify_on_shell_find defaults to false, so none of these finds may send a message.
        assertEquals(List.of(), server.player.messages);

        start(null, "NAUTILUS_SHELL: 0.0\n");
        assertEquals("", dig("BEACH"));
    }

    @Test
    void theSettingsGateAFind() throws Exception {
        // The message uses & codes; the player is expected to receive them as section-sign codes.
        start("find_needs_permission: true\nnotify_on_shell_find: true\nshell_find_message: '&aFound &lone'\n", "NAUTILUS_SHELL: 1.0\n");
        // Without the shells.find permission nothing may drop.
        assertEquals("", dig("BEACH"));
        run("perm shells.find");
        assertEquals("NAUTILUS_SHELL", dig("BEACH"));
        assertEquals(List.of("\u00A7aFound \u00A7lone"), server.player.messages);

        start("only_in_selected_biomes: true\n", "NAUTILUS_SHELL: 1.0\n");
        // DESERT is not in the appended Biomes list, so nothing drops there.
        assertEquals("", dig("DESERT"));
        assertEquals("NAUTILUS_SHELL", dig("BEACH"));
    }

    @Test
    void theShellShovelDigsShellsFromNaturalSandOnce() throws Exception {
        start("notify_on_shell_find: true\n", "NAUTILUS_SHELL: 1.0\nSTICK: 1.0\n");
        run("craft shells", "setblock 0 64 0 SAND BEACH");
        // Right-clicking natural sand with the crafted shovel is expected to give two shells and
        // no stick, although STICK has chance 1.0.
        assertEquals("NAUTILUS_SHELL NAUTILUS_SHELL", run("use 0 64 0"));
        // The same block must give nothing on a second use.
        assertEquals("", run("use 0 64 0"));
        // Exactly two messages are expected across both uses.
        assertEquals(List.of("\u00A76You found a shell!", "\u00A76You found a shell!"), server.player.messages);
        // A plain golden shovel, lacking the crafted name, gives nothing.
        assertEquals("", run("hold GOLDEN_SHOVEL", "setblock 1 64 0 SAND BEACH", "use 1 64 0"));
    }

    @Test
    void shellsreloadPutsTheFilesInForce() throws Exception {
        start(null, null);
        // The files change after startup, so only the reload can put these values in force.
        write("config.yml", "notify_on_shell_find: true\nshell_find_message: Found\nBiomes: [BEACH]\n");
        write("chances.yml", "STICK: 1\n");
        // The leading slash sends this as a command from the player.
        run("/shellsreload");
        // Only STICK is listed now, so no shell drops.
        assertEquals("STICK", dig("BEACH"));
        assertEquals(List.of("Reloading config. See console for full information.",
                "Reloaded SeaShells configs. See console for full information.", "Found"), server.player.messages);
    }
}
