/*
 * Declares DefaultExpiringCache as an oo0O0o0O.oO0OOOo0 subclass with no members of its own.
 */
package app.base.cache

class DefaultExpiringCache : oo0O0o0O.oO0OOOo0()
