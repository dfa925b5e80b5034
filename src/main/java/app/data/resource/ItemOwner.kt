/*
 * Declares a class that relies on the default identity-based equality and hashing.
 */
package app.data.resource

class ItemOwner {
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
