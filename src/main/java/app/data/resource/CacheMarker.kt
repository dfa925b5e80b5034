/*
 * Declares a marker interface with no members to implement.
 */
package app.data.resource

interface CacheMarker
