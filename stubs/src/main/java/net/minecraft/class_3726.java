// Stand-in for Minecraft's ShapeContext (class_3726): the context a shape query is made in.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() {
        return new class_3726() {
        };
    }
}
