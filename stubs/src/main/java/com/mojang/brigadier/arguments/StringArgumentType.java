// Stand-in for Brigadier's StringArgumentType: a word or "quoted phrase", or the rest of the line.
package com.mojang.brigadier.arguments;

import java.util.Scanner;
import java.util.function.Function;

public final class StringArgumentType {
    public static Function<Scanner, String> string() {
        return in -> {
            // Unlike Brigadier, any non-space word passes unquoted.
            String word = in.findInLine("\\G\\s*(\"[^\"]*\"|[^\\s\"]\\S*)(?!\\S)");
            if (word == null) {
                throw new IllegalArgumentException("Unclosed quoted string");
            }
            return word.strip().replaceAll("^\"(.*)\"$", "$1");
        };
    }

    public static Function<Scanner, String> greedyString() {
        return in -> in.nextLine().strip();
    }
}
