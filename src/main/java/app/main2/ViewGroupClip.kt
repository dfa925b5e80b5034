package app.main2

import android.view.ViewGroup

// A ViewGroup's clip flags under the "is" names MainActivity sets them by
var ViewGroup.isClipToPadding: Boolean
    get() = clipToPadding
    set(value) { clipToPadding = value }

var ViewGroup.isClipChildren: Boolean
    get() = clipChildren
    set(value) { clipChildren = value }
