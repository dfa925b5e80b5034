/*
 * Factory function object producing a fresh empty SparseIntArray on each call.
 */
package app.support.core.util.sparse

import android.util.SparseIntArray

internal object SparseArrayFactory : () -> SparseIntArray {
    override fun invoke(): SparseIntArray {
        return SparseIntArray()
    }
}
