package dislike.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.R;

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
     * Its one choice goes into the flipper it is handed, and a click on it confirms the dislike.
     */
    public DislikeListPage(HandlerCallbacks dialog, DislikeDialog2 dislikeDialog2, DislikeDialog2.ConfigHolder configHolder) {
        context = AppContextHolder.context;
        this.dialog = dislikeDialog2;
        this.configHolder = configHolder;
        container = (ViewGroup) dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        anchorView = inflater.inflate(R.layout.ttdp_dislike_index_layout, container, false);
        anchorView.setOnClickListener(new DislikeClickListener(this));
        container.addView(anchorView);
    }
}
