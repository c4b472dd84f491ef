// Stand-in for Minecraft's client: holds the model manager.
package net.minecraft.client;

import net.minecraft.client.resources.model.ModelManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final ModelManager modelManager = new ModelManager();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        // The instance exists from class load here, unlike Minecraft, which sets it when the
        // client starts.
        return INSTANCE;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }
}
