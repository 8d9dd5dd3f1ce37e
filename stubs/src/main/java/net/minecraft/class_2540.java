// Stand-in for Minecraft's PacketByteBuf (class_2540): a growable byte buffer with the reads and writes used here.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    private ByteBuffer out = ByteBuffer.allocate(64);
    private ByteBuffer in;

    private void ensure(int bytes) {
        if (out.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(out.capacity() * 2, out.position() + bytes));
            bigger.put(out.flip());
            out = bigger;
        }
    }

    /**
     * Reads see only bytes written before the first read; the game's buffer also reads bytes
     * written later.
     */
    private ByteBuffer reader() {
        if (in == null) {
            in = ByteBuffer.wrap(out.array(), 0, out.position());
        }
        return in;
    }

    public class_2540 method_53002(int value) {
        ensure(4);
        out.putInt(value);
        return this;
    }

    public int readInt() {
        return reader().getInt();
    }

    public class_2540 writeDouble(double value) {
        ensure(8);
        out.putDouble(value);
        return this;
    }

    public double readDouble() {
        return reader().getDouble();
    }

    public void method_52955(class_243 vec) {
        writeDouble(vec.field_1352);
        writeDouble(vec.field_1351);
        writeDouble(vec.field_1350);
    }

    public class_243 method_52996() {
        return new class_243(readDouble(), readDouble(), readDouble());
    }
}
