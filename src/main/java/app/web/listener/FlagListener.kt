/*
 * Callback that receives a boolean flag's new value.
 */
package app.web.listener

interface FlagListener {

    fun onFlagChanged(flag: Boolean)
}
