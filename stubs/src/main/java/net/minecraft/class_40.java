// Stand-in for Minecraft's BinomialLootNumberProvider (class_40): successes out of n tries of chance p.
package net.minecraft;

public class class_40 implements class_5658 {
    /**
     * n and p are fixed numbers here; the game's provider takes a number provider for each.
     */
    private final int n;
    private final float p;

    private class_40(int n, float p) {
        this.n = n;
        this.p = p;
    }

    public static class_40 method_273(int n, float p) {
        return new class_40(n, p);
    }

    @Override
    public int method_366(class_47 context) {
        int successes = 0;
        for (int i = 0; i < n; i++) {
            if (context.random.nextFloat() < p) {
                ++successes;
            }
        }
        return successes;
    }

    @Override
    public float method_32454(class_47 context) {
        return method_366(context);
    }
}
