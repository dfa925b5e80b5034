/*
 * A BaseViewModel subclass that declares no members of its own.
 */
package app.weather.home.ui

import app.ui.base.mvvm.BaseViewModel

class HomeWeatherFragment : BaseViewModel() {



}
