package app.network.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The names of events the server asks not to report; BlackListFetcher refills it.
 */
public class DailyForecast {
    public final List<String> blackNames = new CopyOnWriteArrayList<>();
}
