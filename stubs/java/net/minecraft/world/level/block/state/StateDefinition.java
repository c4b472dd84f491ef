// Stand-in for Minecraft's StateDefinition: every combination of an owner's boolean properties is a state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StateDefinition<O, S> {
    final List<BooleanProperty> properties;
    private final List<S> states = new ArrayList<>();

    private StateDefinition(List<BooleanProperty> properties) {
        this.properties = properties;
    }

    /** The state whose bits are all false. */
    public S any() {
        return states.get(0);
    }

    /** Indexed by the bit mask of property values, in the order the properties were added. */
    public List<S> getPossibleStates() {
        return Collections.unmodifiableList(states);
    }

    public static class Builder<O, S> {
        private final List<BooleanProperty> properties = new ArrayList<>();

        public Builder<O, S> add(BooleanProperty... added) {
            // Accepts duplicates; Minecraft rejects a property name added twice.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<StateDefinition<O, S>, Integer, S> factory) {
            StateDefinition<O, S> definition = new StateDefinition<>(List.copyOf(properties));
            for (int mask = 0; mask < 1 << properties.size(); mask++) {
                definition.states.add(factory.apply(definition, mask));
            }
            return definition;
        }
    }
}
