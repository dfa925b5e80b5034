package app.activity;

import android.app.Activity;

/**
 * An activity with nothing of its own to show; its subclasses take their look from the manifest.
 */
public class TransparentActivity extends Activity {
}
