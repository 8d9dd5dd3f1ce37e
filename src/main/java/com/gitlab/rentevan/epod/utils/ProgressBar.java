package com.gitlab.rentevan.epod.utils;

public final class ProgressBar {
    private static final String FULL = "\u2588";
    private static final String EMPTY = "\u2591";

    /**
     * A bar of length characters whose first round(progress * length) are full; progress is held to
     * 0..1, for example create(5, 0.4) gives two full and three empty characters.
     */
    public static String create(int length, double progress) {
        int full = (int) Math.round(Math.clamp(progress, 0.0, 1.0) * length);
        // full is at most length, so the rest is never negative; a negative length makes repeat
        // throw.
        return FULL.repeat(full) + EMPTY.repeat(length - full);
    }

    private ProgressBar() {
    }
}
