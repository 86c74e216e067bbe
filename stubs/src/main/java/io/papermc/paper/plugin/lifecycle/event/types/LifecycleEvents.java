// Stand-in for Paper's LifecycleEvents: an instance is the type of event E.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.Commands;

public final class LifecycleEvents<E> {
    public static final LifecycleEvents<Commands> COMMANDS = new LifecycleEvents<>();
}
