package lib.network.tnc.measure.core.util;

import app.video.core.MeasureHolder;

/** The app's own MeasureHolder: the dependency that the TNC managers and strategies are built on. */
public class DefaultMeasureHolder extends MeasureHolder {
}
