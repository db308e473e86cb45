// Stand-in for Minecraft's GoalSelector: a mob's goals with their priorities, run each tick by their flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    /** Running goals that can't go on stop; an idle goal starts when each of its flags is free or held by an interruptable goal of a larger priority number, which stops; then the running goals tick. */
    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.canContinueToUse()) stop(e);
        for (Entry e : goals) {
            if (e.running || !e.goal.getFlags().stream().allMatch(f -> !locks.containsKey(f)
                    || locks.get(f).priority > e.priority && locks.get(f).goal.isInterruptable()) || !e.goal.canUse()) continue;
            for (Goal.Flag f : e.goal.getFlags()) if (locks.containsKey(f)) stop(locks.get(f));
            for (Goal.Flag f : e.goal.getFlags()) locks.put(f, e);
            e.running = true;
            e.goal.start();
        }
        for (Entry e : goals) if (e.running) e.goal.tick();
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.stop();
        locks.values().removeIf(held -> held == e);
    }
}
