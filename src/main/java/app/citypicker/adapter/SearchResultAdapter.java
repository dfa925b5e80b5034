/*
 * Lists city names under a search box and refills the list from a database lookup when the filter
 * runs. performFiltering queries on the keyword, and publishResults replaces the items list that
 * getCount, getItem and getView read. Rows reuse Android's one-line list layout, with a holder
 * kept in each view's tag.
 */
package app.citypicker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.qq.e.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.text.util.StringHelper;
import app.lib.base.core.db.reader.CursorReader;
import app.citypicker.model.CityItem;
import app.lib.base.core.db.res.ResourceCompat;
import base.text.StringDecoder;

public class SearchResultAdapter extends BaseAdapter implements Filterable {
    public Context context;
    public CursorReader database;

    /**
     * Replaced as a whole by publishResults; the list given to the constructor is shown until the
     * first filter result arrives.
     */
    public List<CityItem> items;

    public SearchResultAdapter(Context context, List<CityItem> items, CursorReader database) {
        this.context = context;
        this.items = items;
        this.database = database;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so ids do not follow an item across a new result list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; the holder in its tag saves
        // repeating findViewById and the colour setup on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
            holder.nameView = (TextView) convertView.findViewById(android.R.id.text1);
            holder.nameView.setTextColor(ResourceCompat.getColorCompat(context, R.color.black));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityItem item = items.get(i);
        holder.nameView.setText(item.name);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                // Clearing the input filters with a null keyword, handled like blank input.
                String text = keyword == null ? "" : keyword.toString().trim();

                FilterResults filterResults = new FilterResults();
                // Blank or whitespace-only input returns count 0 and an empty list, without querying
                // the database.
                if (text.length() == 0) {
                    filterResults.values = new ArrayList<CityItem>();
                    return filterResults;
                }

                // Gives the same string as text; the keyword is non-null here because a null
                // keyword leaves text empty and returns above.
                String query = keyword.toString().trim();
                // Throws NullPointerException if the adapter was built without a database, so any
                // non-blank search needs one.
                Objects.requireNonNull(database);
                StringBuilder builder = StringHelper.builderOf(query);
                // The pattern is made by appending a decoded suffix to a builder made from the
                // query.
                String pattern = StringHelper.appendDecoded(new byte[]{-5}, 222, builder);
                // The pattern is passed twice as the query's arguments
                Cursor cursor = database.getDatabase()
                        .query(StringDecoder.decode(new byte[]{58, 95, 51, 86, 53, 65, 97, 75, 107, 13, 127, 16, 125, 93,
                        41, 75, 20, 119, 30, 106, 19, 51, 68, 44, 73, 59, 94, 126, 29, 116, 0, 121, 38, 72, 41, 68, 33,
                        1, 109, 4, 111, 10, 42, 21, 53, 90, 40, 8, 107, 2, 118, 15, 80, 32, 89, 121, 21, 124, 23, 114,
                        82, 109, 77, 34, 80, 52, 81, 35, 3, 97, 24, 56, 91, 50, 70, 63, 96, 16, 105, 54, 80, 57, 75, 56,
                        76}, 73), pattern, pattern);
                // The cursor is closed only after readAll has consumed it.
                List<CityItem> searchedItems = database.readAll(cursor);
                cursor.close();

                filterResults.count = searchedItems.size();
                filterResults.values = searchedItems;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // The list is swapped on every result, even an empty one; a positive count reports
                // a data change, while zero, as for blank input, invalidates the list.
                items = (List<CityItem>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Caches the row's text view in the view tag for reuse.
     */
    public class ViewHolder {
        public TextView nameView;
    }
}
