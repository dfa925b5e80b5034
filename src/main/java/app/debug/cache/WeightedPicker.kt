package app.debug.cache

import kotlin.random.Random

/** Picks one of its items at random, each as often as its weight allows. */
class WeightedPicker<T> {
    open class WeightedItem<T>(val value: T) {
        var weight: Int = 0
    }

    /** The lock screen's name for a [WeightedItem]. */
    class Entry<T>(value: T) : WeightedItem<T>(value)

    private val items = ArrayList<WeightedItem<T>>()
    private var totalWeight = 0

    fun addWithWeight(item: WeightedItem<T>, weight: Int): WeightedPicker<T> {
        item.weight = weight
        items.add(item)
        totalWeight += weight
        return this
    }

    fun selection(): WeightedItem<T> {
        var remaining = Random.nextInt(totalWeight)
        for (item in items) {
            if (remaining < item.weight) return item
            remaining -= item.weight
        }
        throw NoSuchElementException()
    }

    fun pickValue(): T = selection().value

    fun add(item: WeightedItem<T>, weight: Int): WeightedPicker<T> = addWithWeight(item, weight)

    fun pick(): T = pickValue()
}
