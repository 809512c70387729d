/*
 * Backs a dropdown of suggestions. The filter checks each name against the typed text, ignoring
 * case, in the name itself or in the search key at the same index. It then publishes the matches,
 * which getView shows one per row. names and searchKeys are parallel arrays, so searchKeys needs
 * at least as many entries as names. Nothing is shown until the first filtering has run.
 */
package moa.support.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests the names whose name or search key (for example pinyin initials) contains what was
 * typed.
 */
public class AutoCompleteAdapter<T extends CharSequence> extends BaseAdapter implements Filterable {
    private final Context context;
    private final T[] names;
    private final String[] searchKeys;
    private List<T> shown = new ArrayList<>();

    public AutoCompleteAdapter(Context context, T[] names, String[] searchKeys) {
        this.context = context;
        this.names = names;
        this.searchKeys = searchKeys;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no view to reuse. The root of this platform
            // layout is a TextView, which is why the cast below works.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> matches = new ArrayList<>();
                // A null constraint counts as nothing typed, and then every name matches.
                String typed = constraint == null ? "" : constraint.toString().toLowerCase();
                for (int i = 0; i < names.length; i++) {
                    // With no key, only the name can match.
                    String key = searchKeys[i] == null ? "" : searchKeys[i].toLowerCase();
                    if (names[i].toString().toLowerCase().contains(typed) || key.contains(typed)) {
                        matches.add(names[i]);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread after performFiltering has run on its worker
                // thread. That is why the shown list is swapped here and not there.
                shown = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
