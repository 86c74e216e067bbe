// Stand-in for Paper's Commands: node builders, and the registrar (its own event) that runs typed lines.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.*;
import java.util.function.Function;

import org.bukkit.command.CommandSender;

public class Commands {
    private final Map<String, LiteralCommandNode<CommandSourceStack>> nodes = new HashMap<>();

    public static LiteralCommandNode<CommandSourceStack> literal(String name) {
        return new LiteralCommandNode<>(name, null);
    }

    public static LiteralCommandNode<CommandSourceStack> argument(String name, Function<Scanner, ?> type) {
        return new LiteralCommandNode<>(name, type);
    }

    public Commands registrar() {
        return this;
    }

    public void register(LiteralCommandNode<CommandSourceStack> node) {
        nodes.put(node.name, node);
    }

    public void execute(CommandSender sender, String line) {
        CommandSourceStack source = () -> sender;
        Scanner in = new Scanner(line.replaceFirst("^/", ""));
        LiteralCommandNode<CommandSourceStack> node = nodes.get(in.hasNext() ? in.next() : "");
        Map<String, Object> arguments = new HashMap<>();
        try {
            while (node != null && node.requirement.test(source) && node.child != null && in.hasNext()) {
                node = node.child;
                arguments.put(node.name, node.type.apply(in));
            }
            // Syntax errors are IllegalArgumentException here and reach the sender as plain text,
            // where Brigadier throws CommandSyntaxException.
            if (node == null || !node.requirement.test(source) || node.command == null || in.hasNext()) {
                throw new IllegalArgumentException("Unknown, incomplete or incorrect command: " + line);
            }
            node.command.applyAsInt(new CommandContext<>(source, arguments));
        } catch (IllegalArgumentException e) {
            sender.sendMessage(e.getMessage());
        }
    }
}
