package base.adapter.delegate

/** The type table of a [DelegateAdapter]: multitype's Types. */
typealias TypeRegistry = com.drakeet.multitype.Types

/** The growing type table: multitype's MutableTypes (its argument is the initial capacity). */
typealias DelegateTypes = com.drakeet.multitype.MutableTypes
