// Stand-in for the Minecraft server that hosts a Bukkit plug-in; not a real server. It loads the plug-in that
// plugin.yml names, with its data folder at plugins/<name>/, dispatches its events and commands, and reads a
// typed console that acts as one player in one world (the words are in the README). Start: main, from the
// folder that holds plugins/.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World("world");
    public final Player player = new Player(world);
    private final CommandSender console = message -> System.out.println("[to console] " + message);
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in, its data folder under root. */
    @SuppressWarnings("unchecked")
    public Server(File root) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        for (String label : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            // Each command has no executor until the plug-in sets one, and running it without one
            // throws here; in Bukkit, a plug-in command falls back to its plug-in as executor.
            commands.put(label, new Command());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    public Command getPluginCommand(String name) { return commands.get(name); }

    public boolean addRecipe(ShapedRecipe recipe) { return recipes.add(recipe); }

    /** The recipe whose key, with or without its namespace, is key. */
    public ShapedRecipe getRecipe(String key) {
        for (ShapedRecipe recipe : recipes) {
            // This method takes a plain key and throws when no recipe matches; Bukkit's getRecipe
            // takes a NamespacedKey and returns null.
            if ((":" + recipe.getKey()).endsWith(":" + key)) return recipe;
        }
        throw new IllegalArgumentException("no recipe " + key);
    }

    public void dispatchCommand(CommandSender sender, String label, String[] args) {
        Command command = commands.get(label);
        if (command == null) sender.sendMessage("Unknown command: " + label);
        else command.execute(sender, label, args);
    }

    /** Carries out one console line. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        PlayerInventory inventory = player.getInventory();
        switch (words[0]) {
            case "setblock" -> setBlock(words);
            case "place" -> pluginManager.callEvent(new BlockPlaceEvent(setBlock(words)));
            case "break" -> {
                Block block = getBlock(words);
                pluginManager.callEvent(new BlockBreakEvent(block, player));
                // Unlike the game, the block turns to air without dropping itself, and the break
                // cannot be cancelled, so drops hold only what the plug-in dropped.
                block.setType(Material.AIR);
            }
            case "use" -> pluginManager.callEvent(new PlayerInteractEvent(player, getBlock(words)));
            case "hold" -> inventory.setItemInMainHand(new ItemStack(Material.valueOf(words[1])));
            case "craft" -> {
                ShapedRecipe recipe = getRecipe(words[1]);
                ItemStack result = recipe.getResult();
                System.out.println("Recipe " + recipe.getKey() + ": " + String.join("/", recipe.getShape()) + " "
                        + recipe.getIngredientMap() + " -> " + result);
                ItemStack item = new ItemStack(result.getType(), result.getAmount());
                item.setItemMeta(result.getItemMeta());
                inventory.setItemInMainHand(item);
            }
            case "enchant" -> {
                ItemStack item = inventory.getItemInMainHand();
                ItemMeta meta = item.getItemMeta();
                meta.addEnchant(Enchantment.valueOf(words[1]), 1, true);
                item.setItemMeta(meta);
            }
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[1]));
            case "op" -> {
                if (!words[1].matches("true|false")) throw new IllegalArgumentException("op takes true or false");
                player.setOp(words[1].equals("true"));
            }
            case "perm" -> player.permissions.add(words[1]);
            case "console" -> dispatchCommand(console, words[1], Arrays.copyOfRange(words, 2, words.length));
            default -> {
                if (!words[0].startsWith("/")) throw new IllegalArgumentException("unknown word " + words[0]);
                dispatchCommand(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    private Block setBlock(String[] words) {
        return world.setBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
                Material.valueOf(words[4]), Biome.valueOf(words[5]));
    }

    private Block getBlock(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank()) server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.plugin.onDisable();
    }
}
