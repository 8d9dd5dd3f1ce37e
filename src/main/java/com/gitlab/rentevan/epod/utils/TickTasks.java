package com.gitlab.rentevan.epod.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Runs tasks at a given tick of a counter that the caller advances.
 */
public class TickTasks {
    /**
     * The map is sorted by tick, so the first entry is always the earliest one due.
     */
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();

    public void execute(Runnable task, long tick) {
        tasks.computeIfAbsent(tick, t -> new ArrayList<>()).add(task);
    }

    /**
     * Runs every task due at or before this tick in tick order, including tasks that these add for a
     * due tick; tasks for later ticks wait.
     */
    public void tick(long tick) {
        Map.Entry<Long, List<Runnable>> due;

        while ((due = tasks.firstEntry()) != null && due.getKey() <= tick) {
            // The list is polled before it runs, so tasks added for the same tick go into a new
            // list and run on a later pass.
            tasks.pollFirstEntry().getValue().forEach(Runnable::run);
        }
    }
}
