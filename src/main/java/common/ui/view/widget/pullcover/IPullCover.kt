package common.ui.view.widget.pullcover

/**
 * A scrolling child of a pull-cover layout: active when it can scroll no further, so the pull
 * goes to the cover.
 */
interface IPullCover {
    fun isActive(): Boolean
}
