// Stand-in for Minecraft's FunctionGameTestInstance: a game test that runs a function on its helper.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

import net.minecraft.core.Holder;

public class FunctionGameTestInstance {
    private final Consumer<GameTestHelper> function;

    /** The stand-in runs every test the same way, whatever its environment, structure and time limits. */
    public FunctionGameTestInstance(Consumer<GameTestHelper> function, TestData<Holder<TestEnvironmentDefinition<?>>> info) {
        this.function = function;
    }

    public void run(GameTestHelper helper) {
        function.accept(helper);
    }
}
