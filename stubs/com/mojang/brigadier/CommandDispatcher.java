// Stand-in for Brigadier's CommandDispatcher: runs commands for a source.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    public int execute(String command, S source) throws CommandSyntaxException {
        throw new UnsupportedOperationException();
    }
}
