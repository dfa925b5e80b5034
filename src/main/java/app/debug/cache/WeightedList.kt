package app.debug.cache

import kotlin.random.Random

/** Items drawn at random, each in proportion to the weight it was added with. */
class WeightedList<T> {
    private val items = ArrayList<WeightedItem<T>>()
    private val weights = ArrayList<Int>()
    private var total = 0

    fun addWithWeight(item: WeightedItem<T>, weight: Int) {
        item.weight = weight
        items.add(item)
        weights.add(weight)
        total += weight
    }

    /** One of the items: each with the chance of its weight over the sum of the weights. */
    fun pick(): WeightedItem<T> {
        var point = Random.nextInt(total)
        for (i in items.indices) {
            point -= weights[i]
            if (point < 0) {
                return items[i]
            }
        }
        return items.last()
    }

    class WeightedItem<T>(val value: T) {
        /** The weight the item was added with: the lottery tells its reward kind by it. */
        var weight: Int = 0
    }
}
