// Stand-in for com.mojang.brigadier.exceptions.CommandSyntaxException from Mojang's libraries: only what the mod calls, kept plain.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
