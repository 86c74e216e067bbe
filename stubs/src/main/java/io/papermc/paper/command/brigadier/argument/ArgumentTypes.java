// Stand-in for Paper's ArgumentTypes: an online player's name, a duration in ticks.
package io.papermc.paper.command.brigadier.argument;

import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;

import java.util.*;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class ArgumentTypes {
    public static Function<Scanner, PlayerSelectorArgumentResolver> player() {
        return in -> {
            // Only plain names resolve here; Paper also takes selectors like @a.
            String name = in.next();
            return source -> {
                Player player = Bukkit.getServer().players.get(name);
                if (player == null) {
                    throw new IllegalArgumentException("No player was found");
                }
                return List.of(player);
            };
        };
    }

    public static Function<Scanner, Integer> time() {
        return in -> {
            String duration = in.next();
            if (!duration.matches("\\d*\\.?\\d+[tsd]?")) {
                throw new IllegalArgumentException("Invalid duration: " + duration);
            }
            int ticksPerUnit = duration.endsWith("d") ? 24000 : duration.endsWith("s") ? 20 : 1;
            return Math.round(Float.parseFloat(duration.replaceFirst("[tsd]$", "")) * ticksPerUnit);
        };
    }
}
