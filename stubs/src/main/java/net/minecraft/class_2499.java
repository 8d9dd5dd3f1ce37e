// Stand-in for Minecraft's NbtList (class_2499): a list of NBT values of one type, only what the mod uses.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * set and remove throw here; the game's list supports both.
 */
public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    // All elements share one type, and END is none of them.
    @Override
    public void add(int index, class_2520 element) {
        byte type = element.method_10711();
        if (type == 0 || !isEmpty() && get(0).method_10711() != type) {
            throw new UnsupportedOperationException("Cannot add tag of type " + type + " to this list");
        }
        values.add(index, element);
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        values.forEach(v -> copy.values.add(v.method_10707()));
        return copy;
    }
}
