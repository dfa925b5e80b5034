/*
 * Asks for runtime permissions and returns the answer as an Observable. requestObservable answers
 * true at once when every permission is already granted. Otherwise it finds or adds a headless
 * RequestFragment under TAG. The fragment gives each request its own code and subject, and
 * onRequestPermissionsResult resolves the subject that matches the code.
 */
package app.permission.request

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Asks the user for runtime permissions through a headless fragment of [activity]; each request
 * emits once whether all its permissions were granted, then completes.
 */
class PermissionRequest(private val activity: FragmentActivity) {

    /**
     * Null entries are dropped; if none remain, all() on the empty array is true and no prompt
     * appears.
     */
    fun requestObservable(vararg permissions: String?): Observable<Boolean> {
        val wanted = permissions.filterNotNull().toTypedArray()
        if (wanted.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        val manager = activity.supportFragmentManager
        // Reusing the fragment found by TAG keeps one per activity; commitNow adds it
        // synchronously, so request can run right away.
        val fragment = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return fragment.request(wanted)
    }

    /** Holds the pending requests and hands each system answer to its subject. */
    class RequestFragment : Fragment() {
        private val pending = HashMap<Int, PublishSubject<Boolean>>()
        private var nextCode = 1

        fun request(permissions: Array<String>): Observable<Boolean> {
            val subject = PublishSubject.create<Boolean>()
            // Codes count up from 1, so overlapping requests never share a subject.
            val code = nextCode++
            pending[code] = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, code)
            // A PublishSubject emits only to current subscribers, so the caller must subscribe
            // before the user answers.
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An unknown or already answered code is ignored.
            val subject = pending.remove(requestCode) ?: return
            // An empty grantResults array, as for an interrupted request, counts as denied.
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "app.permission.request"
    }
}
