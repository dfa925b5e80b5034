package app.ui.click2;

import android.view.View;

/** A binding that handles its views' clicks, told apart by a source id. */
public interface ClickHost {
    void _internalCallbackOnClick(int sourceId, View view);
}
