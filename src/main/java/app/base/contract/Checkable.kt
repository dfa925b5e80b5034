/*
 * Declares isActive, a single Boolean check that implementers must supply.
 */
package app.base.contract

interface Checkable {

    fun isActive(): Boolean

}
