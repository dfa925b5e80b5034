package app.lock.screen.ui.page.news

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextClock
import androidx.fragment.app.Fragment

/** A lock page: the time, large, over the window's background. */
open class LockPage : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextClock(inflater.context).apply {
            format24Hour = "HH:mm"
            format12Hour = "h:mm"
            textSize = 64f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
}

/** The news lock page is the news part's lock-screen page. */
typealias NewsLockFragment = app.news.ui.popup.NewsFragment

/** The plain lock page: the time only, no swipe. */
class PlainLockFragment : LockPage() {
    companion object {
        const val TAG = "plain_lock"
    }
}
