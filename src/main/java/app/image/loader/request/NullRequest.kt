/*
 * Placeholder request: every instance equals every other and all hash to 0, so any two are
 * interchangeable as keys.
 */
package app.image.loader.request

/* - Запрос-заглушка, все поля которого пусты - */
internal class NullRequest {
    override fun equals(other: Any?): Boolean {
        return other is NullRequest && null == null && null == null
    }
    override fun hashCode(): Int {
        return 0
    }
    override fun toString(): String {
        return "zpnull::" + null
    }
}
