/*
 * Lists the words the user has marked as favorite and opens MeaningFavActivity with the tapped
 * word's id. onCreate sets up the ad banner, and each onResume rebuilds the views and starts a
 * FavoritesLoadTask. That task queries the database off the UI thread, then stores the result in
 * favorites and swaps the list adapter. favorites is shared with onItemClick and stays null until
 * the first load completes.
 */
package english.dot.swedish;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import english.dot.swedish.adapter.FavoriteAdapter;
import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.FavoriteWord;
import english.dot.swedish.f.AdConfig;
import english.dot.swedish.f.AdManager;

import java.util.ArrayList;

public class FavoritesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ArrayList<FavoriteWord> favorites;
    private ImageView backButton;
    private ListView favoritesList;
    private ProgressBar progressBar;
    private WordDatabase database;
    private LinearLayout adsLayout;

    /**
     * Runs on every resume, so a new database handle, new listeners and a fresh load are created
     * each time; favorites changed on another screen show up on return.
     */
    private void setupViews() {
        database = new WordDatabase(this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        favoritesList = (ListView) findViewById(R.id.favwordlist);
        favoritesList.setOnItemClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The serial executor runs loads one at a time in order, so results are applied in the
        // order the loads were started.
        new FavoritesLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        adsLayout = (LinearLayout) findViewById(R.id.adsview);

        // The banner is shown only when AdConfig allows ads, but initAds is called in both cases.
        if (AdConfig.canShowAds(this)) {

            adsLayout.setVisibility(View.VISIBLE);
            AdManager.showBanner(this, adsLayout);
        }
        AdManager.initAds(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, MeaningFavActivity.class);
        // The position indexes the list the current adapter was built from; a reload sets both
        // together on the UI thread.
        intent.putExtra("id", favorites.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupViews();
    }

    /**
     * The constructor runs on the UI thread when setupViews creates the task, so the spinner shows
     * before the background query starts.
     */
    private class FavoritesLoadTask extends AsyncTask<Void, Void, ArrayList<FavoriteWord>> {
        FavoritesLoadTask() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FavoriteWord> doInBackground(Void... voids) {
            // Runs off the UI thread; the field is set only in onPostExecute.
            return database.getFavorites();
        }

        @Override
        protected void onPostExecute(ArrayList<FavoriteWord> result) {
            favorites = result;
            progressBar.setVisibility(View.INVISIBLE);
            // An empty result empties the list, so no earlier row is left to tap, and a toast is
            // shown.
            if (favorites.size() > 0) {
                favoritesList.setVisibility(View.VISIBLE);
                favoritesList.setAdapter(new FavoriteAdapter(FavoritesActivity.this, R.layout.fav_list_item, favorites));
            } else {
                favoritesList.setAdapter(null);
                ToastHelper.showToast(FavoritesActivity.this, "No Favorite Added");
            }
        }
    }
}
