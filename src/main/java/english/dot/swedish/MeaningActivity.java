/*
 * Shows one word and its meaning, read from WordDatabase by the integer "id" extra of the starting
 * intent, and lets the user toggle its favorite flag, share it as plain text or hear it spoken.
 * onCreate sets the layout and the optional banner, then init binds the views, starts the speech
 * engine and loads the word. The click handler then works on the words list that loading filled.
 * onDestroy shuts the engine down, so it lives as long as the screen.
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
import android.widget.Toast;

import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.Word;
import english.dot.swedish.f.AdConfig;
import english.dot.swedish.f.AdManager;

import java.util.ArrayList;
import java.util.Locale;

public class MeaningActivity extends AppCompatActivity implements View.OnClickListener {
    private Intent intent;
    private int wordId;
    /**
     * Rows from the last getWordsById call; only index 0 is read, by loadWord, the favorite toggle
     * and share.
     */
    private ArrayList<Word> words;
    private WordDatabase dbHelper;
    private ImageView backButton, favButton, shareButton, speakerButton;
    private TextToSpeech tts;
    private TextView wordText, meaningText;
    private LinearLayout adsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);
        // The banner layout is looked up and shown only when ads are allowed; otherwise adsLayout
        // stays null.
        if (AdConfig.canShowAds(this)) {
            adsLayout = (LinearLayout) findViewById(R.id.adsview);
            adsLayout.setVisibility(View.VISIBLE);
            AdManager.showBanner(this, adsLayout);
        }
        AdManager.initAds(this);
        init();
    }

    private void init() {
        intent = getIntent();
        // A missing extra falls back to id 0, which is then looked up like any other id.
        wordId = intent.getIntExtra("id", 0);
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (tts != null) {
                    // US English is set whatever status onInit receives.
                    tts.setLanguage(Locale.US);
                }
            }
        });

        dbHelper = new WordDatabase(this);
        backButton = (ImageView) findViewById(R.id.back);
        favButton = (ImageView) findViewById(R.id.bottomfav);
        shareButton = (ImageView) findViewById(R.id.bottomshare);
        speakerButton = (ImageView) findViewById(R.id.bottomspeaker);
        wordText = (TextView) findViewById(R.id.word);
        meaningText = (TextView) findViewById(R.id.meaning);
        backButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);

        loadWord(wordId);
    }

    /**
     * Expects getWordsById to return at least one row; an empty list makes get(0) throw and the
     * screen fails to open. Only the first row is used.
     */
    private void loadWord(int id) {
        words = dbHelper.getWordsById(id);
        // Appending "" makes a null word or meaning show as the text "null" rather than passing
        // null to setText.
        wordText.setText(words.get(0).getWord() + "");
        meaningText.setText(words.get(0).getMeaning() + "");
        // Only a stored 1 shows the filled icon; 0 or any other value shows the empty one.
        if (words.get(0).getFavorite() == 1) {
            favButton.setImageResource(R.drawable.ic_bottom_favorite_white_24dp);
        } else {
            favButton.setImageResource(R.drawable.ic_bottom_unfavorite_white_24dp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // finish only schedules the close, so the interstitial call after it still runs.
                finish();
                AdManager.showInterstitial();
                break;
            case R.id.bottomfav:
                // The word is read again, so each tap flips the value stored now.
                words = dbHelper.getWordsById(wordId);
                // 0 becomes 1 and any other value becomes 0; e.g. a stored 1 is written back as 0
                // with the empty icon.
                if (words.get(0).getFavorite() == 0) {
                    dbHelper.setFavorite(words.get(0).getId(), 1);
                    favButton.setImageResource(R.drawable.ic_bottom_favorite_white_24dp);
                    Toast.makeText(getApplicationContext(), "Added to favorite", Toast.LENGTH_LONG).show();
                } else {
                    dbHelper.setFavorite(words.get(0).getId(), 0);
                    favButton.setImageResource(R.drawable.ic_bottom_unfavorite_white_24dp);
                    Toast.makeText(getApplicationContext(), "Remove from favorite", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bottomshare:
                // Example: word "cat", meaning "katt" gives "WORD : cat", a newline, then "MEANING
                // : katt"; the app name goes in the subject.
                String dataToShare = "WORD : " + words.get(0).getWord() + "\n" +
                        "MEANING : " + words.get(0).getMeaning();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, dataToShare);
                startActivity(Intent.createChooser(sharingIntent, "share via"));
                break;
            case R.id.bottomspeaker:
                if (tts == null) {
                    return;
                }
        /*
         * if the device runs Android 5.0 or newer, this code will execute
         * */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // QUEUE_FLUSH drops speech still playing, so a second tap restarts the word
                    // instead of queueing it. API 21 and later take a Bundle and utterance id, and
                    // older versions take a HashMap; all of these are null here.
                    tts.speak(wordText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    tts.speak(wordText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
                break;


        }
    }

    /**
     * Releases the speech engine that this screen started.
     */
    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }
}
