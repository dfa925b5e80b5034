package app.ui.lib.common.anim

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.anim.ZoomAnimUtil

/** Pulses the view's scale while [owner] lives. */
fun View.startZoomAnim(owner: LifecycleOwner) = ZoomAnimUtil.animateZoom(this, owner)
