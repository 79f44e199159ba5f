package english.dot.swedish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Plain string adapter whose row layout and text view id are given by the caller instead of being
 * fixed.
 */
public class StringAdapter extends ArrayAdapter<String> {
    // the layout resource id for the recycling views
    int layoutId;
    int textViewId;
    List<String> items;
    LayoutInflater inflater;
    public StringAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        layoutId = resource;
        textViewId = textViewResourceId;
        items = objects;
    }

    /**
     * Returns the view for a specific item on the list
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // A recycled row is reused as is; only a missing one is inflated.
        if (rowView == null) {
            rowView = inflater.inflate(layoutId, parent, false);
        }
        // set the text for the row view
        TextView textView = (TextView) rowView.findViewById(textViewId);
        textView.setText(getItem(position));

        return rowView;
    }

 }
