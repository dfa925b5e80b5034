package app.main.feature.ui.agreement

import app.startup.lifecycle.callback.link.LinkTextViewModel

/** The agreement text's links come from the start-up's link view model. */
typealias AgreementViewModel = LinkTextViewModel
