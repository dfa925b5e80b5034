package app.common.event

/** Posted on the event bus when a location gives a city, with that city's code. */
data class LocationChangedEvent(val cityCode: String)
