// Stand-in for Minecraft's FunctionGameTestInstance: a game test that runs a function on its helper.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

import net.minecraft.core.Holder;

public class FunctionGameTestInstance {
    private final Consumer<GameTestHelper> function;
    private final TestData<Holder<TestEnvironmentDefinition<?>>> info;

    public FunctionGameTestInstance(Consumer<GameTestHelper> function, TestData<Holder<TestEnvironmentDefinition<?>>> info) {
        this.function = function;
        this.info = info;
    }

    public TestData<Holder<TestEnvironmentDefinition<?>>> info() {
        return info;
    }

    public void run(GameTestHelper helper) {
        function.accept(helper);
    }
}
