/*
 * Adapts a PriorityTask to the PriorityRunnable type; run forwards directly to the wrapped task.
 */
package app.common;

import sdk.app.core.internal.lib.thread.PriorityRunnable;
import sdk.app.core.internal.lib.thread.PriorityTask;

public final class RunnableDelegate extends PriorityRunnable {
  public final PriorityTask delegate;

  public RunnableDelegate(PriorityTask task) {
    this.delegate = task;
  }

  @Override
  public void run() {
    delegate.run();
  }
}
