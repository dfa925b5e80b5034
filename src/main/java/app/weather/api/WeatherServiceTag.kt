/*
 * Empty marker interface, used as the Retrofit service type in ApiClients.
 */
package app.weather.api

interface WeatherServiceTag
