/*
 * Shows one ad delivery's page: the fragment's whole view is a new WebView that loads the
 * delivery's url when the view is built.
 */
package app.ads.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.ads.config.AdDeliveryInfo

/** Page of a delivered ad: shows the delivery's web page. */
class WebViewFragment : Fragment() {

    var deliveryInfo: AdDeliveryInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // A null delivery and a null url both become empty text, and an empty url loads
            // nothing, which leaves a blank page. The delivery must be set before the view is
            // created.
            val url = deliveryInfo?.url.orEmpty()
            if (url.isNotEmpty()) loadUrl(url)
        }
}
