/*
 * Binds idioms to rows that hold the word and a delete button, recycling rows through a ViewHolder
 * kept in the row tag. A delete writes to WordDatabase first, then edits the in-memory list and
 * asks the list view to redraw.
 */
package english.dot.swedish.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import english.dot.swedish.R;
import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.Idiom;

import java.util.ArrayList;

/**
 * Lists idioms with a delete button that sets the bookmark flag of the idiom's id to 0 and removes
 * it from this list.
 */
public class WordDeleteAdapter extends ArrayAdapter<Idiom> {

    private int layoutId;
    /**
     * The same list handed to ArrayAdapter, so a remove here shrinks the adapter's data and count.
     */
    private ArrayList<Idiom> words;
    private WordDatabase dbHelper;
    private Context context;

    public WordDeleteAdapter(Context applicationContext, int layoutResourceId, ArrayList<Idiom> data) {
        super(applicationContext, layoutResourceId, data);
        layoutId = layoutResourceId;
        words = data;
        this.context = applicationContext;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(layoutId, parent, false);
            holder.deleteButton = (ImageView) row.findViewById(R.id.delete);
            holder.wordView = (TextView) row.findViewById(R.id.textView1);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        try {
            // Reassigned on each bind; the listener reads this field at tap time.
            dbHelper = new WordDatabase(context);
            holder.wordView.setText(words.get(position).getWord());
            // The listener is replaced on each bind, which keeps a recycled row tied to its
            // current position.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d("value id ", " " + words.get(position).getId());
                    // Example: with idioms A, B and C, tapping delete on B clears B's bookmark and
                    // removes index 1. notifyDataSetChanged then rebinds C at position 1.
                    dbHelper.setBookmark(words.get(position).getId(), 0);
                    words.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Deleted From Favorite", Toast.LENGTH_LONG).show();

                }
            });


        } catch (Exception e) {
            // Failures are printed and the row is returned as it is.
            e.printStackTrace();
        }

        return row;
    }

    private static class ViewHolder {
        ImageView deleteButton;
        TextView wordView;
    }

}
