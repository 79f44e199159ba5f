/*
 * Shows each idiom's word in one text view per row. Rows are reused through a ViewHolder stored in
 * the row tag, so the text view is looked up only when a row is first inflated.
 */
package english.dot.swedish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import english.dot.swedish.R;
import english.dot.swedish.model.Idiom;

import java.util.ArrayList;

public class WordAdapter extends ArrayAdapter<Idiom> {

    private int layoutId;
    private ArrayList<Idiom> words;

    public WordAdapter(Context applicationContext, int layoutResourceId, ArrayList<Idiom> data) {
        super(applicationContext, layoutResourceId, data);
        layoutId = layoutResourceId;
        words = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle, so one is inflated from layoutId.
        if (row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(layoutId, parent, false);
            holder.wordView = (TextView) row.findViewById(R.id.textView1);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // An exception here is printed and the row is returned without new text, so a recycled row
        // keeps its earlier text.
        try {
            holder.wordView.setText(words.get(position).getWord());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    private static class ViewHolder {

        TextView wordView;
    }

}
