/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package app.guide.host

import app.ui.base.mvvm.BaseViewModel

class GuideHost : BaseViewModel()
