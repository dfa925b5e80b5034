package host.base.component

/** Base of the app's entry components (MainComponent); its subclasses add nothing yet. */
open class BaseComponent
