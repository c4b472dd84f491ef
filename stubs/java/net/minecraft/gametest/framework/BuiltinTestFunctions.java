// Stand-in for Minecraft's BuiltinTestFunctions: the test function that passes at once.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

public final class BuiltinTestFunctions {
    public static final Consumer<GameTestHelper> ALWAYS_PASS = GameTestHelper::succeed;

    private BuiltinTestFunctions() {
    }
}
