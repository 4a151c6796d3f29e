// Stand-in for brigadier's CommandDispatcher, which cannot be had here: keeps the registered
// command trees and runs an input by walking them word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {

    private final List<CommandNode<S>> roots = new ArrayList<>();

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        roots.add(node);
        return node;
    }

    /**
     * Each word must match a literal child, or parse as the argument child, whose requirement the
     * source meets; the last node reached must have a command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<CommandNode<S>> children = roots;
        CommandNode<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = findChild(children, word, source, arguments);
            if (node == null) break;
            children = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> findChild(List<CommandNode<S>> children, String word, S source,
                                     Map<String, Object> arguments) throws CommandSyntaxException {
        for (CommandNode<S> child : children) {
            if (!child.getRequirement().test(source)) continue;
            if (child.getType() == null) {
                if (child.getName().equals(word)) return child;
            } else {
                arguments.put(child.getName(), child.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
