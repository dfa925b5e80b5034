/*
 * Empty subclass that gives TransparentActivity a second class name in this package.
 */
package app.compat2;

import app.activity.TransparentActivity;

public class ReflectionAdapter extends TransparentActivity {
}
