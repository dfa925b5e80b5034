/*
 * Gives every subclass instance a MeasureCallback field, initialized to a new ReportTarget.
 */
package app.video.core;

import target.ReportTarget;

public abstract class MeasureHolder
{
  public MeasureCallback measureHelper = new ReportTarget();
}
