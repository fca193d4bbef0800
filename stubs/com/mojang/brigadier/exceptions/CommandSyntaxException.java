// Stand-in for Brigadier's CommandSyntaxException: a command that can't run, with the message for its source.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
