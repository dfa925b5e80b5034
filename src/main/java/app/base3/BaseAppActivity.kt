/*
 * Declares an app activity that adds nothing to CoreActivity and inherits all its behaviour.
 */
package app.base3

import core.base.activity.CoreActivity

class BaseAppActivity : CoreActivity()
