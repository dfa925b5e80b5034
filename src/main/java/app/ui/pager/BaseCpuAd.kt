/*
 * An abstract base with no members of its own that declares ExecutorDelegate for its subclasses to
 * implement.
 */
package app.ui.pager

abstract class BaseCpuAd : ExecutorDelegate
