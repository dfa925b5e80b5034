package app.module.common.thirdparty.video

import androidx.fragment.app.Fragment

/** A video page built by the third-party video provider; its caller unwraps it to the fragment. */
interface VideoHost {
    fun getFragment(): Fragment
}
