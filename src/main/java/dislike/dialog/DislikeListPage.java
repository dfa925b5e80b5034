package dislike.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.common.AppContextHolder;

public class DislikeListPage implements DislikeMarker {
    public ViewGroup container;
    public View anchorView;
    public Context context;
    public DislikeDialog2 dialog;
    public DislikeDialog2.ConfigHolder configHolder;

    /**
     * Takes the application context from AppContextHolder rather than from a view, and keeps the
     * owning dialog and its shared config holder.
     */
    public DislikeListPage(HandlerCallbacks dialog, DislikeDialog2 dislikeDialog2, DislikeDialog2.ConfigHolder configHolder) {
        context = AppContextHolder.context;
        this.dialog = dislikeDialog2;
        this.configHolder = configHolder;
    }
}
