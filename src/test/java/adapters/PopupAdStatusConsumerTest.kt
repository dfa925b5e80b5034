/*
 * Checks how AdStatusConsumer turns ad statuses into effects on a popup page and on a waiting
 * coroutine. The consumer is given a ResumeBooleanCallback around an unattached AdDialogFragment
 * whose binding is set by hand, plus a Continuation that stores its result. A CLICK hides the
 * page's ad container without resuming, and a later ERROR resumes the wait with true.
 */
package adapters

import ad.popup.callback.AdStatusConsumer
import ad.popup.callback.ResumeBooleanCallback
import android.view.LayoutInflater
import android.view.View
import app.ad.popup.fragment.AdDialogFragment
import app.binding.layout.DialogAdBinding
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PopupAdStatusConsumerTest {
    @Test
    fun aClickHidesThePagesAdContainerAndAnErrorEndsTheWaitWithTrue() {
        val page = AdDialogFragment()
        // The binding is inflated with no parent and handed to the fragment directly, so the
        // fragment is never attached.
        val binding = DialogAdBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)
        page.binding = binding
        var outcome: Result<Boolean>? = null
        val cont = object : Continuation<Boolean> {
            override val context = EmptyCoroutineContext
            // Storing the result lets the test tell "not resumed" (null) from a resumed value.
            override fun resumeWith(result: Result<Boolean>) { outcome = result }
        }
        val consumer = AdStatusConsumer<Any>(ResumeBooleanCallback(page), cont)

        consumer.accept(AdStatus.CLICK)
        assertEquals(View.GONE, binding.adContainer.visibility)
        // A click alone leaves the wait pending.
        assertNull(outcome)

        consumer.accept(AdStatus.ERROR)
        // The error resumes the continuation with success value true.
        assertEquals(true, outcome?.getOrNull())
    }
}
