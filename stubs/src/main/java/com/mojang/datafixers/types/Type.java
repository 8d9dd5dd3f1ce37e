// Stand-in for DataFixerUpper's Type: an empty placeholder, only passed around as null.
package com.mojang.datafixers.types;

public class Type<A> {
}
