// Stand-in for NeoForge's ModelEvent: ModifyBakingResult lets mods edit the baked models before use.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.resources.model.ModelManager;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event {
    public static class ModifyBakingResult extends ModelEvent implements IModBusEvent {
        private final ModelManager.BakingResult bakingResult;

        public ModifyBakingResult(ModelManager.BakingResult bakingResult) {
            this.bakingResult = bakingResult;
        }

        public ModelManager.BakingResult getBakingResult() {
            return bakingResult;
        }
    }
}
