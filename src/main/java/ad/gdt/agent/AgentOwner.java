package ad.gdt.agent;

import android.view.View;

/**
 * Holds the view that an agent's clicks go to; it may change after the click listener is set.
 */
public class AgentOwner {

    public View clickTarget;

    /** Hands a click on to the owner's current target. */
    public static void handleClick(AgentOwner owner, View target) {
        if (target != null) {
            target.performClick();
        }
    }
}
