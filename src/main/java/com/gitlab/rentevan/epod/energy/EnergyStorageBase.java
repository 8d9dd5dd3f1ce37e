package com.gitlab.rentevan.epod.energy;

/**
 * An amount of stored energy below a capacity. A transfer is worked out first and only changes the
 * storage on commit: a positive amount is received, limited by the free room, a negative one
 * extracted, limited by what is stored.
 */
public abstract class EnergyStorageBase {
    public abstract int stored();

    public abstract int capacity();

    protected abstract void setStored(int energy);

    public Transfer transfer(int amount) {
        // Room is never negative, so a store over a lowered capacity receives nothing. Example:
        // capacity 1000, stored 800, transfer(500) gives 200.
        return new Transfer(amount >= 0
            ? Math.min(amount, Math.max(0, capacity() - stored()))
            : Math.max(amount, -stored()));
    }

    public class Transfer {
        private final int amount;

        private Transfer(int amount) {
            this.amount = amount;
        }

        public int amount() {
            return amount;
        }

        /**
         * Applies the transfer and returns what moved, negative for an extraction.
         */
        public int commit() {
            if (amount != 0) {
                // Adds the planned amount to what is stored now, so the store should not change
                // between transfer and commit.
                setStored(stored() + amount);
            }

            return amount;
        }
    }
}
