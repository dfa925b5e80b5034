/*
 * A concrete BaseViewModel with no members of its own.
 */
package app.base.mvvm2

class DefaultViewModel : BaseViewModel()
