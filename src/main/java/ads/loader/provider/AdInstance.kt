package ads.loader.provider

import app.logs.xlog.Logger2

/** The ad page loader, as its show step uses it: the log it reports to. */
internal class AdInstance(val instance: Logger2.NamedLogger)
