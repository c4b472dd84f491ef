// Stand-in for DataFixerUpper's MapCodec: the unit codec, which always decodes to the one value it holds.
package com.mojang.serialization;

public final class MapCodec<A> {
    private final A value;

    private MapCodec(A value) {
        this.value = value;
    }

    /**
     * Unlike DataFixerUpper's, this stub only holds the value; it can neither decode nor encode.
     */
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>(value);
    }
}
