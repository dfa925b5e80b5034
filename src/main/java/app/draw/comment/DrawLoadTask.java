/*
 * Wraps a list of items as a priority runnable that, when run, hands them to the owner loader's
 * host through loadItems with false as the first argument.
 */
package app.draw.comment;

import java.util.List;

import sdk.app.core.internal.lib.thread.PriorityRunnable;

public class DrawLoadTask extends PriorityRunnable {

    public final DrawLoader owner;
    public final List<Object> items;

    public DrawLoadTask(DrawLoader owner, List<Object> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        this.owner.host.loadItems(false, items);
    }
}
