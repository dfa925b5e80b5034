/*
 * Declares an abstract base type whose only stated trait is implementing ExecutorDelegate.
 */
package app.ui.pager

abstract class BaseSyncTask : ExecutorDelegate
