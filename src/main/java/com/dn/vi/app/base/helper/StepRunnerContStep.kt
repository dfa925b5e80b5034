/*
 * Declares runStep as a suspend extension on TimeoutRunnable, callable only from coroutines.
 */
package com.dn.vi.app.base.helper

import app.base.cache.TimeoutRunnable

suspend fun TimeoutRunnable.runStep() {


}
