// Stand-in for com.mojang.brigadier.exceptions.CommandSyntaxException from Brigadier: a parse failure with its message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
