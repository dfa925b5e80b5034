package app.ui.click2;

import android.view.View;

/** Hands a view's click to its binding with the source id it was made with. */
public class ClickListener implements View.OnClickListener {
    private final ClickHost host;
    private final int sourceId;

    public ClickListener(ClickHost host, int sourceId) {
        this.host = host;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        host._internalCallbackOnClick(sourceId, view);
    }
}
