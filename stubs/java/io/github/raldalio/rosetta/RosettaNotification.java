// Stand-in for rosetta's RosettaNotification: a message about a card, with a button that runs an action.
package io.github.raldalio.rosetta;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class RosettaNotification {
    private final Identifier cardId;
    private final Component message;
    private Component buttonLabel;
    private Runnable action;

    public RosettaNotification(Identifier cardId, Component message) {
        this.cardId = cardId;
        this.message = message;
    }

    public RosettaNotification onShow(Component label, Runnable action) {
        this.buttonLabel = label;
        this.action = action;
        return this;
    }

    public Identifier cardId() {
        return cardId;
    }

    public Component message() {
        return message;
    }

    public Component buttonLabel() {
        return buttonLabel;
    }

    /** The person at the screen clicks the button: the notification goes and its action runs. */
    public void click() {
        Rosetta.dismiss(this);
        if (action != null) action.run();
    }
}
