// Stand-in for Fabric API's Transaction: an outer transaction that is committed, or aborted when closed without a commit.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private boolean open = true;

    private Transaction() {
    }

    /**
     * Does not check for a transaction already open, unlike Fabric API, which throws then.
     */
    public static Transaction openOuter() {
        return new Transaction();
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        callbacks.add(callback);
    }

    public void commit() {
        finish(Result.COMMITTED);
    }

    public void abort() {
        finish(Result.ABORTED);
    }

    @Override
    public void close() {
        if (open) {
            abort();
        }
    }

    private void finish(Result result) {
        if (!open) {
            throw new IllegalStateException("Transaction already closed");
        }
        open = false;
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onClose(this, result);
        }
    }
}
