/*
 * Builds a header, typed as DailyForecast, from a Context and the parent PackageDirResolver passed
 * in.
 */
package app.refresh.layout.kernel.api.listener;

import android.content.Context;

import app.refresh.layout.kernel.api.component.DailyForecast;
import app.refresh.layout.kernel.api.component.PackageDirResolver;

public interface HeaderFactory {
    public DailyForecast createHeader(Context context, PackageDirResolver parent);
}
