/*
 * Lists idioms grouped by a chosen letter and opens IdiomsDetailActivity for the tapped one. A
 * horizontal strip of letters from KeyboardData sets the letter field and starts a new
 * IdiomsLoadTask. That task queries idioms for the current letter off the UI thread, then fills
 * the list and requests an interstitial. The letter and idioms fields are shared between the
 * strip, the load task and onItemClick.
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

import english.dot.swedish.adapter.StringAdapter;
import english.dot.swedish.adapter.WordAdapter;
import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.Idiom;
import english.dot.swedish.f.AdConfig;
import english.dot.swedish.f.AdManager;
import english.dot.swedish.f.KeyboardData;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class IdiomsListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ArrayList<Idiom> idioms;
    private ImageView favoritesButton;
    private TextView titleView;
    private ImageView backButton;
    private ListView listView;
    private ProgressBar progressBar;
    private WordDatabase database;
    private LinearLayout adsLayout;
    /**
     * The letter used for the first load, before any letter in the strip is tapped.
     */
    String letter = "\u0622";

    private HListView letterListView;
    private StringAdapter letterAdapter;

    /**
     * Unlike the favorites screens, this runs only from onCreate, so returning to this screen
     * keeps the last loaded letter's list.
     */
    private void setupViews() {
        database = new WordDatabase(this);
        letterListView = (HListView) findViewById(R.id.hListView1);
        favoritesButton = (ImageView) findViewById(R.id.idiomsfav);
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(IdiomsListActivity.this, IdiomsFavoritesActivity.class));
            }
        });
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                AdManager.showInterstitial();
            }
        });

        listView = (ListView) findViewById(R.id.favwordlist);
        listView.setOnItemClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Loads idioms for the starting letter before the letter strip is built.
        new IdiomsLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        letterAdapter = new StringAdapter(this, R.layout.item_hlist, R.id.textView, KeyboardData.letters);
        letterListView.setAdapter(letterAdapter);
        letterListView.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> adapterView, View view, int position, long id) {
                // letter is set before the task is queued, and the task reads it only when it
                // runs. Loads run serially, so after fast taps on two letters, each load queries
                // the latest letter set when it starts.
                letter = KeyboardData.letters.get(position);
                new IdiomsLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiomslist);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("Pashto Idioms");

        adsLayout = (LinearLayout) findViewById(R.id.adsview);

        if (AdConfig.canShowAds(this)) {

            adsLayout.setVisibility(View.VISIBLE);
            AdManager.showBanner(this, adsLayout);
        }
        AdManager.initAds(this);
        setupViews();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, IdiomsDetailActivity.class);
        // The position maps into idioms, which onPostExecute always sets together with the
        // adapter.
        intent.putExtra("id", idioms.get(position).getId());
        startActivity(intent);
    }

    private class IdiomsLoadTask extends AsyncTask<Void, Void, ArrayList<Idiom>> {
        /**
         * Shows the spinner on the UI thread at creation, for the first load and for each letter
         * tap.
         */
        IdiomsLoadTask() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Idiom> doInBackground(Void... voids) {
            // Reads letter on the background thread at the moment the task runs, not when it was
            // created.
            return database.getQuotesByCategory(letter);
        }

        @Override
        protected void onPostExecute(ArrayList<Idiom> result) {
            idioms = result;
            progressBar.setVisibility(View.INVISIBLE);
            // A letter with no idioms empties the list, so no earlier row is left to tap.
            if (idioms.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(new WordAdapter(IdiomsListActivity.this, R.layout.idioms_list_fav_item, idioms));
            } else {
                listView.setAdapter(null);
                ToastHelper.showToast(IdiomsListActivity.this, "No Favorite Added");
            }
            // An interstitial is requested after every completed load, including each letter
            // change, whether or not results were found.
            AdManager.showInterstitial();
        }
    }
}
