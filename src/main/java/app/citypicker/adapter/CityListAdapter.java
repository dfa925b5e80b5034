/*
 * Binds city items into a RecyclerView whose rows show a city name and, on the first item of each
 * letter group, a letter header. Each row gets an anonymous holder: its constructor inflates the
 * row and calls initViews to find both text views, and bind fills them by comparing the item with
 * the previous entry in the adapter's list.
 */
package app.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.zz.citypicker.views.pull2refresh.SimpleBaseAdapter;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.citypicker.model.CityItem;
import app.citypicker.listener.BaseViewHolder2;
import app.citypicker.listener.ViewHolderClickListener;

public class CityListAdapter extends SimpleBaseAdapter<CityItem> {
    /**
     * Colour applied to the letter header only when it is made visible; it is read at bind time,
     * so a change affects rows bound afterwards.
     */
    public int textColor;

    public CityListAdapter(Context context, int textColor) {
        super(context);
        this.textColor = textColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder2<CityItem>(viewGroup, R.layout.waw) {
            // These fields are assigned in initViews, which runs inside the superclass
            // constructor, so they must stay without initializers or Java would overwrite those
            // assignments.
            public TextView letterView;
            public TextView nameView;

            @Override
            public void initViews() {
                letterView = itemView.findViewById(R.id.cvo);
                nameView = itemView.findViewById(R.id.t99);
            }

            @Override
            public void bind(CityItem item, int position) {
                itemView.setOnClickListener(new ViewHolderClickListener(this, item));
                nameView.setText(item.name);
                // The letter header is shown only on the first item of each letter group
                boolean shouldShowLetter;
                // With letters A, A, B, position 1 matches its predecessor and hides the header,
                // while position 2 differs and shows B; two null letters count as equal.
                if (position > 0) {
                    CityItem prevItem = dataList.get(position - 1);
                    shouldShowLetter = !TextUtils.equals(prevItem.letter, item.letter);
                } else {
                    shouldShowLetter = true;
                }
                if (shouldShowLetter) {
                    letterView.setTextColor(textColor);
                    letterView.setVisibility(View.VISIBLE);
                    letterView.setText(item.letter);
                } else {
                    letterView.setVisibility(View.GONE);
                }
            }
        };
    }
}
