package com.gitlab.rentevan.epod.energy;

/**
 * Reads and moves the energy of a target through whatever storage the platform finds for it. The
 * would-methods only simulate; extract and receive commit.
 */
public interface EnergyAccess<T> {
    int stored(T target);

    int capacity(T target);

    /**
     * Commits. Use the target in the result afterwards rather than the one passed in.
     */
    TransferResult<T> extract(T target, int amount);

    int wouldExtract(T target, int amount);

    TransferResult<T> receive(T target, int amount);

    int wouldReceive(T target, int amount);

    boolean isValid(T target);

    /**
     * The target as it is after the transfer, and how much energy moved.
     */
    record TransferResult<T>(T target, int amount) {
    }
}
