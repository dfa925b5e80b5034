package app.loadmore.callback

/** Called by XSwipeRefreshLayout when its list wants the next page. */
fun interface OnDismissCallback {
    fun onDismiss()
}
