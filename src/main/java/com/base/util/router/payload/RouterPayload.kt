package com.base.util.router.payload

import app.base.cache.ExpiringCache

/** The payload a router call left in the cache under [key] (reading takes it out), or null when none of type [T] is there. */
inline fun <reified T> ExpiringCache.extractRouterPayload(key: Any): T? = get(key) as? T
