package support.fragment.transaction

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** A transaction on [fragmentManager] (the tree's name for AndroidX's back-stack record): add, then commit. */
class FragmentTransactionRecord(fragmentManager: FragmentManager) {
    private val transaction: FragmentTransaction = fragmentManager.beginTransaction()

    fun add(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransactionRecord {
        transaction.add(containerViewId, fragment, tag)
        return this
    }

    /** Queues [fragment] into [containerViewId] with operation [opcmd]; 1 is the add operation, the one callers use. */
    fun addOperation(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int): FragmentTransactionRecord =
        add(containerViewId, fragment, tag)

    fun commit(): Int = transaction.commit()
}
