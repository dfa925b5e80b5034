package lib.widget.decoration

/** The list divider under the name its caller uses: RecyclerView's own DividerItemDecoration (context, orientation). */
typealias DividerDecoration = androidx.recyclerview.widget.DividerItemDecoration
