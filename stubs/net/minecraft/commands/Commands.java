// Stand-in for Minecraft's Commands: the server's dispatcher with the few vanilla commands a quest runs (scoreboard, time).
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ReadOnlyScoreInfo;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register("scoreboard", Commands::scoreboard);
        dispatcher.register("time", (source, a) -> {
            var level = source.getLevel();
            switch (a.length == 2 ? a[0] : "") {
                // Only plain integers are read here, while the game's time set also takes day,
                // noon, night, midnight and values with a d, s or t unit.
                case "set" -> level.setDayTime(number(a[1]));
                case "add" -> level.setDayTime(level.getDefaultClockTime() + number(a[1]));
                case "query" -> { if (!a[1].equals("daytime")) throw syntax(a); }
                default -> throw syntax(a);
            }
            return (int) (level.getDefaultClockTime() % 24000);
        });
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    // scoreboard objectives add NAME CRITERION | scoreboard players (set|add|remove|get) TARGET OBJECTIVE [N]
    private static int scoreboard(CommandSourceStack source, String[] a) throws CommandSyntaxException {
        Scoreboard board = source.getServer().getScoreboard();
        if (a.length == 4 && a[0].equals("objectives") && a[1].equals("add")) {
            if (board.getObjective(a[2]) != null) throw new CommandSyntaxException("An objective already exists by that name");
            board.addObjective(a[2]);
            return 1;
        }
        if (a.length < 4 || !a[0].equals("players")) throw syntax(a);
        Objective objective = board.getObjective(a[3]);
        if (objective == null) throw new CommandSyntaxException("Unknown scoreboard objective '" + a[3] + "'");
        // Only @s is resolved here, and other selectors such as @a are taken as plain holder
        // names, unlike the game.
        ScoreHolder holder = ScoreHolder.forNameOnly(a[2].equals("@s") && source.getEntity() != null ? source.getEntity().getScoreboardName() : a[2]);
        if (a[1].equals("get") && a.length == 4) {
            ReadOnlyScoreInfo score = board.getPlayerScoreInfo(holder, objective);
            if (score == null) throw new CommandSyntaxException("Can't get value of " + a[3] + " for " + a[2] + "; none is set");
            return score.value();
        }
        if (a.length != 5) throw syntax(a);
        var score = board.getOrCreatePlayerScore(holder, objective);
        int n = number(a[4]);
        score.value(switch (a[1]) {
            case "set" -> n;
            case "add" -> score.value() + n;
            case "remove" -> score.value() - n;
            default -> throw syntax(a);
        });
        return score.value();
    }

    private static int number(String text) throws CommandSyntaxException {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + text + "'");
        }
    }

    private static CommandSyntaxException syntax(String[] arguments) {
        return new CommandSyntaxException("Incorrect argument for command: " + String.join(" ", arguments));
    }
}
