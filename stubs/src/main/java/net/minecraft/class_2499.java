// Stand-in for Minecraft's NbtList (class_2499): a list of NBT values of one type, only what the mod uses.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public class_2499() {
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        check(element, size() > 1 ? values.get(index == 0 ? 1 : 0) : null);
        return values.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        check(element, values.isEmpty() ? null : values.get(0));
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return values.remove(index);
    }

    // getCompound: the compound at index, or a new empty one
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    // getInt: the int at index, or 0
    public int method_10600(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2497 i ? i.method_10701() : 0;
    }

    // All elements must share one type, the type of the reference element (null: any type but END).
    private static void check(class_2520 element, class_2520 reference) {
        if (element.method_10711() == 0) {
            throw new UnsupportedOperationException("Cannot add END to a list");
        }
        if (reference != null && reference.method_10711() != element.method_10711()) {
            throw new UnsupportedOperationException("Cannot add tag of type " + element.method_10711()
                    + " to a list of type " + reference.method_10711());
        }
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

    @Override
    public String method_10714() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2499 l && values.equals(l.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
