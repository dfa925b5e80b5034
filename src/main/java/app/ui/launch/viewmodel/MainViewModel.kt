package app.ui.launch.viewmodel

import app.ui.base.mvvm.BaseViewModel

/**
 * The main screen's view model.
 */
class MainViewModel : BaseViewModel()
