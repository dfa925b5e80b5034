/*
 * Declares an abstract base class that has no members of its own.
 */
package app.ui.pager

abstract class ApiRequestBase
