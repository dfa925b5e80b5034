package app.context

/** The activity that hosts a view: AndroidX's FragmentActivity (a LifecycleOwner) under the name the callers use. */
typealias ActivityContext = androidx.fragment.app.FragmentActivity
