/*
 * Builds Brigadier command trees for operator-only moderation: a timed profile ban, plus permanent
 * mute, unmute and timed mute. The mute commands share mutes.yml in the plugin data folder with
 * the chat listener. Each run loads the file, edits "mutes.<uuid>" (a boolean) or
 * "tempMutes.<uuid>" (an instant string) for every selected player, then saves it back. Durations
 * arrive as game ticks and are turned into wall-clock time at 50 ms per tick.
 */
package dev.Dalnerix.lEtatCestMoi;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import net.kyori.adventure.text.Component;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PluginCommands {
    /**
     * Usage is tempban <player> <reason> <duration>; the reason is a single word or a quoted
     * string so that the duration can follow it.
     */
    public static LiteralCommandNode<CommandSourceStack> tempBan() {
        return Commands.literal("tempban")
                .requires(sender -> sender.getSender().isOp())
                .then(Commands.argument("player", ArgumentTypes.player())
                        .then(Commands.argument("reason", StringArgumentType.string())
                                .then(Commands.argument("duration", ArgumentTypes.time())
                                        .executes(ctx ->
                                        {
                                            // Only the first player the selector resolves to is
                                            // banned and kicked.
                                            Player target = ctx.getArgument("player", PlayerSelectorArgumentResolver.class)
                                                    .resolve(ctx.getSource()).getFirst();
                                            String reason = ctx.getArgument("reason", String.class);
                                            int durationTicks
                                                    = ctx.getArgument("duration", Integer.class);
                                            // The multiplication is done in long so large tick
                                            // counts cannot overflow int; for example 200 ticks
                                            // gives 200 * 50 = 10,000 ms, an expiry ten seconds
                                            // from now.
                                            Date expiry = new Date(System.currentTimeMillis() + durationTicks * 50L);
                                            String sourceName;
                                            // Console and command-block senders are not players,
                                            // so the ban source is recorded as SERVER.
                                            if (ctx.getSource().getSender() instanceof Player source) {
                                                sourceName = source.getName();
                                            } else {
                                                sourceName = "SERVER";
                                            }
                                            // The ban goes on the profile ban list under the
                                            // player's name with the reason, expiry and source;
                                            // the expiry date is what makes it temporary.
                                            Bukkit.getBanList(BanList.Type.PROFILE)
                                                    .addBan(Objects.requireNonNull(target.getName()), reason,
                                                            expiry, sourceName
                                                    );
                                            // Adding a ban does not disconnect a player who is
                                            // already online, so the target is kicked with the
                                            // reason and the expiry Date's toString text.
                                            target.kick(Component.text("§cBanned: " + reason + "\nUntil " + expiry));
                                            // Returns 1 as the Brigadier success result.
                                            return 1;
                                        }))))
                .build();
    }

    /**
     * Usage is mute <player> <reason>; the greedy reason takes the rest of the input, so it may
     * contain spaces.
     */
    public static LiteralCommandNode<CommandSourceStack> mute(Plugin plugin) {
        // The File is built once when the tree is made and captured by the executor.
        File mutesFile = new File(plugin.getDataFolder(), "mutes.yml");
        return Commands.literal("mute")
                .requires(sender -> sender.getSender().isOp())
                .then(Commands.argument("player", ArgumentTypes.player())
                        .then(Commands.argument("reason", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    // Loading fresh on each run picks up changes saved by the
                                    // other commands; save then writes back every entry, not just
                                    // the ones touched here.
                                    YamlConfiguration mutesData = YamlConfiguration.loadConfiguration(mutesFile);
                                    List<Player> players = ctx.getArgument("player", PlayerSelectorArgumentResolver.class)
                                            .resolve(ctx.getSource());
                                    String reason = ctx.getArgument("reason", String.class);
                                    // A selector may match several players; each gets a permanent
                                    // mute flag, a log line and a chat notice.
                                    for (Player player : players) {
                                        // Only the permanent flag is set; any tempMutes entry is
                                        // left as it is.
                                        mutesData.set("mutes." + player.getUniqueId(), true);
                                        plugin.getLogger().log(new LogRecord(Level.INFO,
                                                player.getUniqueId() + "has been muted for " + reason));
                                        player.sendMessage("You have been muted for " + reason + ".");
                                    }
                                    // A write failure is only logged; the players have already
                                    // been told, and the command still returns 1.
                                    try {
                                        mutesData.save(mutesFile);
                                    } catch (IOException e) {
                                        plugin.getLogger().log(new LogRecord(Level.SEVERE,
                                                e.getMessage()));
                                    }
                                    return 1;
                                })
                        )
                ).build();
    }

    /**
     * Usage is unmute <player> <reason>; the reason is required by the tree but only goes to the
     * log.
     */
    public static LiteralCommandNode<CommandSourceStack> unMute(Plugin plugin) {
        File mutesFile = new File(plugin.getDataFolder(), "mutes.yml");
        return Commands.literal("unmute")
                .requires(sender -> sender.getSender().isOp())
                .then(Commands.argument("player", ArgumentTypes.player())
                        .then(Commands.argument("reason", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    YamlConfiguration mutesData = YamlConfiguration.loadConfiguration(mutesFile);
                                    List<Player> players = ctx.getArgument("player", PlayerSelectorArgumentResolver.class)
                                            .resolve(ctx.getSource());
                                    String reason = ctx.getArgument("reason", String.class);
                                    for (Player player : players) {
                                        // Set to false rather than removed; the listener checks
                                        // for presence and then the boolean, so false lets chat
                                        // through.
                                        mutesData.set("mutes." + player.getUniqueId(), false);
                                        // Remove the entry; the chat listener parses any stored value as an Instant
                                        mutesData.set("tempMutes." + player.getUniqueId(), null);
                                        plugin.getLogger().log(new LogRecord(Level.INFO,
                                                player.getUniqueId() + "has been unmuted:" + reason));
                                        player.sendMessage("You have been unmuted.");
                                    }
                                    try {
                                        mutesData.save(mutesFile);
                                    } catch (IOException e) {
                                        plugin.getLogger().log(new LogRecord(Level.SEVERE,
                                                e.getMessage()));
                                    }
                                    return 1;
                                })
                        )
                ).build();
    }

    /**
     * Usage is tempmute <player> <reason> <duration>, with a single-word or quoted reason before
     * the duration.
     */
    public static LiteralCommandNode<CommandSourceStack> tempMute(Plugin plugin) {
        File mutesFile = new File(plugin.getDataFolder(), "mutes.yml");
        return Commands.literal("tempmute")
                .requires(sender -> sender.getSender().isOp())
                .then(Commands.argument("player", ArgumentTypes.player())
                        .then(Commands.argument("reason", StringArgumentType.string())
                                .then(Commands.argument("duration", ArgumentTypes.time())
                                        .executes(ctx -> {
                                    YamlConfiguration mutesData = YamlConfiguration.loadConfiguration(mutesFile);
                                    List<Player> players = ctx.getArgument("player", PlayerSelectorArgumentResolver.class)
                                            .resolve(ctx.getSource());
                                    String reason = ctx.getArgument("reason", String.class);
                                            int durationTicks
                                                    = ctx.getArgument("duration", Integer.class);
                                            // The expiry is computed once, so every selected
                                            // player gets the same instant; for example 1200 ticks
                                            // is 60,000 ms, one minute from now.
                                            Instant expiry = Instant.now().plusMillis(durationTicks * 50L);
                                    for (Player player : players) {
                                        plugin.getLogger().log(new LogRecord(Level.INFO,
                                                player.getUniqueId() + "has been muted until " + expiry + ":" + reason));
                                        // Stored as Instant.toString(), the ISO-8601 form that
                                        // Instant.parse in the listener reads back; a new tempmute
                                        // replaces any earlier expiry. Unlike mute, no notice is
                                        // sent to the player.
                                        mutesData.set("tempMutes." + player.getUniqueId(), expiry.toString());
                                    }
                                    try {
                                        mutesData.save(mutesFile);
                                    } catch (IOException e) {
                                        plugin.getLogger().log(new LogRecord(Level.SEVERE,
                                                e.getMessage()));
                                    }
                                    return 1;
                                }))))
                .build();
    }
}
