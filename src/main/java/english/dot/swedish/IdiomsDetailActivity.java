/*
 * Shows one idiom chosen by the "id" extra and lets the user toggle its favorite flag, share its
 * text or hear it spoken. setupViews reads the id, starts the TextToSpeech engine, binds the
 * bottom buttons to onClick and loads the idiom through showIdiom. The idioms field holds the last
 * rows read for that id and is shared by the favorite and share actions. onDestroy shuts the
 * speech engine down.
 */
package english.dot.swedish;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.Idiom;
import english.dot.swedish.f.AdConfig;
import english.dot.swedish.f.AdManager;

import java.util.ArrayList;
import java.util.Locale;

public class IdiomsDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Intent intent;

    private ImageView backButton;
    private ImageView bottomFavButton;
    private ImageView bottomShareButton;
    private ImageView bottomSpeakerButton;

    private String wordId;
    private TextToSpeech textToSpeech;
    private WordDatabase database;
    private ArrayList<Idiom> idioms;

    private TextView titleView;
    private TextView wordView;
    private TextView meaningView;
    private LinearLayout adsLayout;

    /**
     * Reads the rows for the id and uses only the first. At least one row must exist, since get(0)
     * is called on the result.
     */
    private void showIdiom(String wordId) {
        idioms = database.getQuotesById(wordId);
        wordView.setText("" + idioms.get(0).getWord());

        // The favorite flag is a string; one containing "1" shows the filled icon, and any other
        // value shows the outline icon.
        if (idioms.get(0).getFavorite().contains("1")) {
            bottomFavButton.setImageResource(R.drawable.ic_bottom_favorite_white_24dp);
        } else {
            bottomFavButton.setImageResource(R.drawable.ic_bottom_unfavorite_white_24dp);
        }
    }

    /**
     * Runs once from onCreate, after the title is set, and must run before any click, because
     * onClick uses the database, wordId and idioms set here.
     */
    private void setupViews() {
        intent = getIntent();
        wordId = intent.getStringExtra("id");

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Checks the field, not the listener argument, before setting US English as the
                // speech language; the init status value is not examined.
                if (textToSpeech != null) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        database = new WordDatabase(this);

        backButton = (ImageView) findViewById(R.id.back);
        bottomFavButton = (ImageView) findViewById(R.id.bottomfav);
        bottomShareButton = (ImageView) findViewById(R.id.bottomshare);
        bottomSpeakerButton = (ImageView) findViewById(R.id.bottomspeaker);

        wordView = (TextView) findViewById(R.id.word);
        meaningView = (TextView) findViewById(R.id.meaning);

        backButton.setOnClickListener(this);
        bottomFavButton.setOnClickListener(this);
        bottomShareButton.setOnClickListener(this);
        bottomSpeakerButton.setOnClickListener(this);

        showIdiom(wordId);

    }

    @Override
    public void onClick(View view) {
        String body;

        switch (view.getId()) {
            case R.id.back:
                // The screen is finished first, then an interstitial is requested, so the ad
                // appears over whatever screen is underneath.
                finish();
                AdManager.showInterstitial();
                break;
            case R.id.bottomfav:
                // The idiom is read again, so each tap flips the stored flag and the icon follows.
                idioms = database.getQuotesById(wordId);
                // A flag containing "0" becomes 1; any other value becomes 0. For example, "0" is
                // stored as 1 and shows the filled icon.
                if (idioms.get(0).getFavorite().contains("0")) {
                    database.setBookmark(idioms.get(0).getId(), 1);
                    bottomFavButton.setImageResource(R.drawable.ic_bottom_favorite_white_24dp);
                    Toast.makeText(getApplicationContext(), "Added to favorite", Toast.LENGTH_LONG).show();
                } else {
                    database.setBookmark(idioms.get(0).getId(), 0);
                    bottomFavButton.setImageResource(R.drawable.ic_bottom_unfavorite_white_24dp);
                    Toast.makeText(getApplicationContext(), "Remove from favorite", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.bottomshare:
                // Only the idiom text is shared, taken from the rows last read by showIdiom or by
                // a favorite tap.
                body = idioms.get(0).getWord();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pashtoidioms));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharingIntent, "share via"));
                break;

            case R.id.bottomspeaker:
                if (textToSpeech != null) {
                    // API 21 and later use the speak overload that also takes a params Bundle and
                    // an utterance id; older versions use the three-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        textToSpeech.speak(wordView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        textToSpeech.speak(wordView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    break;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiomsdetail);
        // The banner is shown only when ads are allowed, while initAds is always called.
        if (AdConfig.canShowAds(this)) {

            adsLayout = (LinearLayout) findViewById(R.id.adsview);
            adsLayout.setVisibility(View.VISIBLE);
            AdManager.showBanner(this, adsLayout);
        }
        AdManager.initAds(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("Pashto Idioms");
        setupViews();
    }

    /**
     * Releases the speech engine that this screen started.
     */
    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
