package app.ui.pager

/** Base of the app's store factories (DefaultDiskKvFactory). */
abstract class MdBlock
