/*
 * Abstract base with no members of its own beyond implementing ExecutorDelegate.
 */
package app.ui.pager

internal abstract class AbstractPageItem : ExecutorDelegate {

}
