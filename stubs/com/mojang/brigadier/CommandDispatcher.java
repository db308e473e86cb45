// Stand-in for Brigadier's CommandDispatcher: commands registered by their first word, run from a line of text for a source.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    /** A command's body: its arguments after the name; the number it returns is the command's result. */
    public interface Command<S> {
        int run(S source, String[] arguments) throws CommandSyntaxException;
    }

    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(String name, Command<S> command) {
        commands.put(name, command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        Command<S> command = commands.get(words[0]);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(source, Arrays.copyOfRange(words, 1, words.length));
    }
}
