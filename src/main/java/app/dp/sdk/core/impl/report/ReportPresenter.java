/*
 * Empty holder subclass used as the report fragment's presenter, adding no behavior.
 */
package app.dp.sdk.core.impl.report;

import app.net.holder.AbstractHolder;
import app.net.holder.Holder;

public class ReportPresenter extends AbstractHolder implements Holder {
}
