/*
 * Declares runStep as a suspend extension on ContinuationRunner, callable only from coroutines.
 */
package com.dn.vi.app.base.helper

import app.base.cache.ContinuationRunner

suspend fun ContinuationRunner.runStep() {
}
