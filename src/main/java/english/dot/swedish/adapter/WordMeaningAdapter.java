/*
 * Shows each Word's word and meaning in two text views per row. Rows are recycled through a
 * ViewHolder kept in the row tag, so both views are found only once per inflated row.
 */
package english.dot.swedish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import english.dot.swedish.R;
import english.dot.swedish.model.Word;

import java.util.ArrayList;

public class WordMeaningAdapter extends ArrayAdapter<Word> {

    private int layoutId;
    /**
     * The same list given to the superclass; positions index into it directly.
     */
    private ArrayList<Word> words;

    public WordMeaningAdapter(Context applicationContext, int layoutResourceId, ArrayList<Word> data) {
        super(applicationContext, layoutResourceId, data);
        layoutId = layoutResourceId;
        words = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // A row is inflated and cached only when the list view has none to recycle.
        if (row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(layoutId, parent, false);
            holder.wordView = (TextView) row.findViewById(R.id.textView1);
            holder.meaningView = (TextView) row.findViewById(R.id.textView2);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // If a lookup or setText throws, the error is printed and the row is returned with
        // whatever text it held.
        try {
            holder.wordView.setText(words.get(position).getWord());
            holder.meaningView.setText(words.get(position).getMeaning());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    private static class ViewHolder {

        TextView wordView;
        TextView meaningView;
    }

}
