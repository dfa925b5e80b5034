/*
 * Builds a MeasureHolder; the given instance is neither stored nor used.
 */
package app.common;

import app.video.core.MeasureHolder;

public class ChildTask extends MeasureHolder {

  public ChildTask(AdInstance instance) {

  }

}
