package app.util.reflect

/** Key/value pairs that a class keeps in a static map field, read by reflection. */
interface ReflectSource {
    /** The map, or null when the class, the field or a map is not there. */
    fun read(): Map<*, *>?

    fun lookup(key: String): CharSequence? = read()?.get(key)?.toString()

    class Impl(private val className: String, private val fieldName: String) : ReflectSource {
        override fun read(): Map<*, *>? = try {
            Class.forName(className).getDeclaredField(fieldName).apply { isAccessible = true }.get(null) as? Map<*, *>
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
