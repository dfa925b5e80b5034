package app.weather

/** The envelope of any payload, as the views and caches name it. */
typealias WeatherEnvelope = Envelope<*>
