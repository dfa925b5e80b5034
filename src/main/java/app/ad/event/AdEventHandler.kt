package app.ad.event

/**
 * The fragment manager that a screen's fragments are added through.
 */
typealias AdEventHandler = androidx.fragment.app.FragmentManager
