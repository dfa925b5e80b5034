/*
 * Click handler set by BaseViewHolder2.bind; onClick only checks the holder is non-null and does
 * nothing with the stored item.
 */
package app.citypicker.listener;

import android.view.View;

import java.util.Objects;

public class ViewHolderClickListener implements View.OnClickListener {
    public final BaseViewHolder2 holder;
    public final Object item;

    public ViewHolderClickListener(BaseViewHolder2 holder, Object item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(holder);
    }
}
