/*
 * Empty view model that adds nothing to the BaseViewModel it extends.
 */
package app.city.viewmodel

import app.ui.base.mvvm.BaseViewModel

class AppViewModel : BaseViewModel() {

}
