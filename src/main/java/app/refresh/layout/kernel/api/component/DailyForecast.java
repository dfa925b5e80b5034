package app.refresh.layout.kernel.api.component;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/** A refresh header: the served library's RefreshHeader under the project's name. */
public interface DailyForecast extends RefreshHeader {
}
