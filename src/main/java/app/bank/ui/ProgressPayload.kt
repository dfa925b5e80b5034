/*
 * Holds the progress fields that RewardProgress serializes to JSON for storage.
 */
package app.bank.ui

import app.cache2.CachedTime

data class ProgressPayload(
    var startValue: String?,
    var endValue: String?,
    var displayValue: String?,
    var unit: Int?
) : CachedTime()
