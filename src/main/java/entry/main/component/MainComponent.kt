/*
 * Declares MainComponent, a BaseComponent subclass with no members of its own.
 */
package entry.main.component

import host.base.component.BaseComponent

class MainComponent : BaseComponent()
