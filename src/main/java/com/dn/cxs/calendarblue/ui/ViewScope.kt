package com.dn.cxs.calendarblue.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of the fragment's view: its work ends when the view is destroyed. */
fun Fragment.getViewScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope
