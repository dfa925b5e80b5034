package app.config.model2

/** One stage of the lottery's spin rewards, as the stage list names it: the page's stored [CacheConfig.Span]. */
typealias Span = CacheConfig.Span
