/*
 * Shows one idiom from the bookmarked list, chosen by the "id" extra, and lets the user share its
 * text or hear it spoken. There is no favorite toggle here. setupViews reads the id, starts
 * TextToSpeech, binds the back, share and speaker buttons to onClick, and loads the idiom through
 * showIdiom. The idioms field read there feeds the share action, and onDestroy shuts the speech
 * engine down.
 */
package english.dot.swedish;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.Idiom;
import english.dot.swedish.f.AdConfig;
import english.dot.swedish.f.AdManager;

import java.util.ArrayList;
import java.util.Locale;

public class IdiomsFavDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Intent intent;

    private ImageView backButton;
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
     * Only the first row returned for the id is used, so the query must return at least one row.
     */
    private void showIdiom(String wordId) {
        idioms = database.getQuotesById(wordId);
        wordView.setText("" + idioms.get(0).getWord());

    }

    /**
     * Runs once from onCreate and must come before any click, since onClick reads idioms and
     * wordView, which are set here.
     */
    private void setupViews() {
        intent = getIntent();
        wordId = intent.getStringExtra("id");

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Sets US English as the speech language once the engine reports in; the status
                // value is not inspected.
                if (textToSpeech != null) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        database = new WordDatabase(this);

        backButton = (ImageView) findViewById(R.id.back);
        bottomShareButton = (ImageView) findViewById(R.id.bottomshare);
        bottomSpeakerButton = (ImageView) findViewById(R.id.bottomspeaker);

        wordView = (TextView) findViewById(R.id.word);
        meaningView = (TextView) findViewById(R.id.meaning);

        backButton.setOnClickListener(this);
        bottomShareButton.setOnClickListener(this);
        bottomSpeakerButton.setOnClickListener(this);

        showIdiom(wordId);

    }

    @Override
    public void onClick(View view) {
        String body;
        switch (view.getId()) {
            case R.id.back:
                // Finishes the screen before requesting an interstitial, so the ad shows over the
                // screen underneath.
                finish();
                AdManager.showInterstitial();
                break;
            case R.id.bottomshare:
                // Shares the idiom text as plain text, with the app's idioms string resource as
                // the subject.
                body = idioms.get(0).getWord();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pashtoidioms));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharingIntent, "share via"));
                break;

            case R.id.bottomspeaker:
                if (textToSpeech != null) {
                    // From API 21 the four-argument speak with a Bundle and an utterance id is
                    // used; earlier versions take the three-argument form.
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
        setContentView(R.layout.activity_idiomsdetailfav);

        // The banner is shown only when AdConfig allows ads, but initAds runs either way.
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
