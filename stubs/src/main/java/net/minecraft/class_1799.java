// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and a component map over the item's defaults.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = new LinkedHashMap<>();
        if (this.item != null) {
            for (class_9331<?> type : this.item.method_57347().method_57831()) {
                components.put(type, this.item.method_57347().method_57829(type));
            }
        }
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        if (copy != field_8037) {
            copy.count = count;
        }
        return copy;
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return method_7984(a, b) && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    public class_9323 method_57353() {
        return class_9323.of(components);
    }

    public class_2561 method_7964() {
        // Only the custom name is checked here; the game also falls back to an item-name component
        // before the item's own name.
        class_2561 name = method_57824(class_9334.field_50239);
        return name != null ? name : method_7909().method_7848();
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public void method_7949(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7909().method_7852(world, user, this, remainingUseTicks);
    }

    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7909().method_7840(this, world, user, remainingUseTicks);
    }

    public int method_7935(class_1309 user) {
        return method_7909().method_7881(this, user);
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    /** The name line, then what the item adds. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // The game's tooltip also adds component lines and, with advanced tooltips, the item id;
        // this one does not.
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, context, lines, type);
        return lines;
    }

    /** Saves id, count and the components that differ from the item's defaults, each through its codec. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        // An empty stack is written here with the air id and count zero, where the game throws
        // instead.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", method_7909().arch$registryName().toString());
        nbt.method_10569("count", method_7947());
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> {
            // A default component removed from the stack never shows up in this loop, so it is not
            // saved and comes back on load; the game saves such removals.
            if (type.method_57875() != null && !Objects.equals(value, item.method_57347().method_57829(type))) {
                saved.method_10566(String.valueOf(type), encode(type.method_57875(), value));
            }
        });
        if (!saved.method_33133()) {
            nbt.method_10566("components", saved);
        }
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2520 encode(Codec<T> codec, Object value) {
        return codec.encodeStart(class_2509.field_11560, (T) value).getOrThrow();
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 element) {
        if (!(element instanceof class_2487 nbt)) {
            return Optional.empty();
        }
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null) {
            return Optional.empty();
        }
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        class_2487 saved = nbt.method_10562("components");
        for (String key : saved.method_10541()) {
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(key));
            if (type != null && type.method_57875() != null) {
                // A component that fails to parse throws here, while the game logs the error
                // instead of throwing.
                stack.components.put(type, type.method_57875().parse(class_2509.field_11560, saved.method_10580(key)).getOrThrow());
            }
        }
        return Optional.of(stack);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
