/*
 * Declares an abstract page source whose behavior comes from ExecutorDelegate.
 */
package app.ui.pager

abstract class AbstractPageSource: ExecutorDelegate
