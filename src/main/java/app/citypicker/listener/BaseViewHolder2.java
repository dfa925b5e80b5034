/*
 * Base RecyclerView holder: the layout constructor inflates the row without attaching it to the
 * parent, then calls the initViews hook, and bind attaches a ViewHolderClickListener carrying the
 * bound item.
 */
package app.citypicker.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public BaseViewHolder2(ViewGroup parent, int layoutResId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        initViews();
    }

    public void initViews() {

    }

    public void bind(T data, int position) {
        itemView.setOnClickListener(new ViewHolderClickListener(this, data));
    }
}
