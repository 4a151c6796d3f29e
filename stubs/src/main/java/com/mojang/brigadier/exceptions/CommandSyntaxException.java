// Stand-in for brigadier's CommandSyntaxException, which cannot be had here: an input that names no
// command the source may run, or an argument that does not parse.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
