// Stand-in for Brigadier's command node, also its own builder; an argument node has a type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.context.CommandContext;

import java.util.Scanner;
import java.util.function.*;

public class LiteralCommandNode<S> {
    public final String name;
    public final Function<Scanner, ?> type;
    public Predicate<S> requirement = source -> true;
    public LiteralCommandNode<S> child;
    public ToIntFunction<CommandContext<S>> command;

    public LiteralCommandNode(String name, Function<Scanner, ?> type) {
        this.name = name;
        this.type = type;
    }

    public LiteralCommandNode<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Keeps one child and replaces any set before, while Brigadier's then adds each child as
     * another branch.
     */
    public LiteralCommandNode<S> then(LiteralCommandNode<S> child) {
        this.child = child;
        return this;
    }

    public LiteralCommandNode<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public LiteralCommandNode<S> build() {
        return this;
    }
}
