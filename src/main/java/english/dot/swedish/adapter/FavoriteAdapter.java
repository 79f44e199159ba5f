/*
 * Binds favorite words to rows showing word and meaning, each with a delete button. Tapping it
 * clears the word's favorite flag in WordDatabase and drops the word from the list. Rows are
 * recycled through a ViewHolder kept in the row tag, so inflation and view lookups happen only for
 * new rows.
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
import english.dot.swedish.model.FavoriteWord;

import java.util.ArrayList;

public class FavoriteAdapter extends ArrayAdapter<FavoriteWord> {

    private int layoutId;
    /**
     * The same list given to ArrayAdapter, so removing from it changes what the adapter shows and
     * counts.
     */
    private ArrayList<FavoriteWord> words;
    private WordDatabase dbHelper;
    private Context context;

    public FavoriteAdapter(Context applicationContext, int layoutResourceId, ArrayList<FavoriteWord> data) {
        super(applicationContext, layoutResourceId, data);
        layoutId = layoutResourceId;
        this.context = applicationContext;
        this.words = data;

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
            holder.meaningView = (TextView) row.findViewById(R.id.textView2);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        try {
            // A new WordDatabase replaces the field on each bind; the listener reads the field
            // when tapped, not when bound.
            dbHelper = new WordDatabase(context);
            holder.wordView.setText(words.get(position).getWord());
            holder.meaningView.setText(words.get(position).getMeaning());
            // The listener is replaced on each bind, so a recycled row deletes the item at its
            // current position.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d("value id ", " " + words.get(position).getId());
                    // Example: with three favorites, deleting position 1 sets that id's flag to 0
                    // and removes it. notifyDataSetChanged then rebinds the former position 2 as
                    // 1.
                    dbHelper.setFavorite(words.get(position).getId(), 0);
                    words.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Deleted From Favorite", Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    private static class ViewHolder {
        ImageView deleteButton;
        TextView wordView;
        TextView meaningView;
    }

}
