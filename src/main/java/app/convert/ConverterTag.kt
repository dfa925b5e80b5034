/*
 * Declares an empty interface with no members; implementing it adds only a type.
 */
package app.convert

interface ConverterTag {
}
