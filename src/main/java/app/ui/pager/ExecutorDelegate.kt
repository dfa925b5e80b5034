package app.ui.pager

/** The message list's injectors: [ViewBinder] (hands a [ListFragment] its view model factory and presenter) under the name the injector bases give it. */
typealias ExecutorDelegate = ViewBinder
