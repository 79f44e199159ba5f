/*
 * Lists bookmarked idioms and opens IdiomsFavDetailActivity for the tapped one. onCreate sets up
 * the ad banner, and each onResume rebuilds the views and starts an IdiomsFavoritesLoadTask. That
 * task reads the bookmarked idioms off the UI thread, then stores them in favorites and sets the
 * adapter. onItemClick depends on favorites matching the adapter shown.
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
import android.widget.TextView;

import english.dot.swedish.adapter.WordDeleteAdapter;
import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.Idiom;
import english.dot.swedish.f.AdConfig;
import english.dot.swedish.f.AdManager;

import java.util.ArrayList;

public class IdiomsFavoritesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ArrayList<Idiom> favorites;
    private ImageView backButton;
    private ListView favoritesList;
    private ProgressBar progressBar;
    private WordDatabase database;
    private TextView titleView;
    private LinearLayout adsLayout;

    /**
     * Runs on every resume, so bookmarks removed elsewhere disappear when the user returns here.
     */
    private void setupViews() {
        database = new WordDatabase(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("Bookmark Idioms");
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The interstitial is requested after finish, so it shows over the screen being
                // returned to.
                AdManager.showInterstitial();
            }
        });

        favoritesList = (ListView) findViewById(R.id.favwordlist);
        favoritesList.setOnItemClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Loads run one after another on the serial executor, so results arrive in the order the
        // loads were started.
        new IdiomsFavoritesLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiomsfavorites);

        adsLayout = (LinearLayout) findViewById(R.id.adsview);

        // The banner appears only when ads are allowed, and initAds is called regardless.
        if (AdConfig.canShowAds(this)) {

            adsLayout.setVisibility(View.VISIBLE);
            AdManager.showBanner(this, adsLayout);
        }
        AdManager.initAds(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, IdiomsFavDetailActivity.class);
        // The index refers to the favorites list of the adapter shown; a load sets both together.
        intent.putExtra("id", favorites.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupViews();
    }

    private class IdiomsFavoritesLoadTask extends AsyncTask<Void, Void, ArrayList<Idiom>> {
        /**
         * Runs on the UI thread when setupViews creates the task, so the spinner is visible before
         * the query starts.
         */
        IdiomsFavoritesLoadTask() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Idiom> doInBackground(Void... voids) {
            // Runs on a background thread, and the result is applied to favorites only in
            // onPostExecute.
            return database.getBookmarkedQuotes();
        }

        @Override
        protected void onPostExecute(ArrayList<Idiom> result) {
            favorites = result;
            progressBar.setVisibility(View.INVISIBLE);
            // An empty result empties the list, so no earlier row is left to tap, and shows a
            // toast.
            if (favorites.size() > 0) {
                favoritesList.setVisibility(View.VISIBLE);
                // WordDeleteAdapter receives the same list object stored in favorites, so row
                // positions line up with onItemClick.
                favoritesList.setAdapter(new WordDeleteAdapter(IdiomsFavoritesActivity.this, R.layout.idioms_list_item, favorites));
            } else {
                favoritesList.setAdapter(null);
                ToastHelper.showToast(IdiomsFavoritesActivity.this, "No Favorite Added");
            }
        }
    }
}
