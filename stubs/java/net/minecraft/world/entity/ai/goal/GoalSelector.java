// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Vanilla semantics: a goal starts when each of its flags is free or held by a goal of a lower priority. */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void m_25363_(Goal goal) {
        availableGoals.stream().filter(w -> w.m_26015_() == goal).forEach(WrappedGoal::stop);
        availableGoals.removeIf(w -> w.m_26015_() == goal);
    }
    public Set<WrappedGoal> m_148105_() { return availableGoals; }

    public void tick() {
        var goals = new ArrayList<>(availableGoals);
        for (WrappedGoal w : goals) {
            if (w.isRunning() && !w.m_26015_().m_8045_()) {
                w.stop();
            }
        }
        lockedFlags.values().removeIf(w -> !w.isRunning());
        for (WrappedGoal w : goals) {
            // Unlike Minecraft, a held flag always yields to a lower priority number, because
            // there is no interruptible check and there are no disabled flags.
            if (!w.isRunning() && w.m_26015_().getFlags().stream().allMatch(f -> !lockedFlags.containsKey(f)
                    || lockedFlags.get(f).getPriority() > w.getPriority()) && w.m_26015_().m_8036_()) {
                for (Goal.Flag f : w.m_26015_().getFlags()) {
                    WrappedGoal old = lockedFlags.put(f, w);
                    if (old != null) {
                        old.stop();
                    }
                }
                w.start();
            }
        }
        for (WrappedGoal w : goals) {
            if (w.isRunning()) {
                w.m_26015_().m_8037_();
            }
        }
    }
}
