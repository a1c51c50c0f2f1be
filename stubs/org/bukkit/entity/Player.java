// Stand-in for Bukkit's Player: the one player that the console acts as.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final World world;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public Player(World world) { this.world = world; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to player] " + message);
    }

    /**
     * Op status is ignored here; in Bukkit, an op also holds any permission that is undefined or
     * defaults to op.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }

    public boolean isOp() { return op; }

    public void setOp(boolean op) { this.op = op; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public PlayerInventory getInventory() { return inventory; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world, 0, 64, 0); }
}
