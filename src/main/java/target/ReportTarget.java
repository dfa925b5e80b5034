/*
 * Declares a class that implements MeasureCallback without adding any members.
 */
package target;

import app.video.core.MeasureCallback;

public class ReportTarget implements MeasureCallback {}
