// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a block would be placed.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) {
        super(context.method_8036(), context.method_8036().method_6047() == context.method_8041()
                ? class_1268.field_5808 : class_1268.field_5810, new class_3965(class_243.method_24953(context.method_8037()),
                context.method_8038(), context.method_8037(), false));
    }

    /** The block next to the clicked face. */
    @Override
    public class_2338 method_8037() {
        // Unlike the game, ignores a replaceable clicked block.
        return super.method_8037().method_10093(method_8038());
    }
}
