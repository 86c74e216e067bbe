// Stand-in for Paper's PlayerSelectorArgumentResolver.
package io.papermc.paper.command.brigadier.argument.resolvers.selector;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.List;

import org.bukkit.entity.Player;

public interface PlayerSelectorArgumentResolver {
    /**
     * Paper's resolve declares CommandSyntaxException, and this one declares none.
     */
    List<Player> resolve(CommandSourceStack source);
}
