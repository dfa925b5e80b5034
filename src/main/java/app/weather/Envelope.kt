/*
 * Generic holder pairing a raw payload with its display rows; both start null.
 */
package app.weather

abstract class Envelope<Raw> {

    var data: Raw? = null

    var items: List<WeatherDisplayWrap>? = null
}
