/*
 * Shows one word and its meaning, loaded by the "id" intent extra, with back, share and speech
 * actions but no favorite control. onCreate sets the layout and the optional banner. init then
 * binds the views, starts the speech engine and calls loadWord, whose words list the share action
 * reads later. The engine is shut down in onDestroy.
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
import english.dot.swedish.model.Word;
import english.dot.swedish.f.AdConfig;
import english.dot.swedish.f.AdManager;

import java.util.ArrayList;
import java.util.Locale;

public class MeaningFavActivity extends AppCompatActivity implements View.OnClickListener {
    private Intent intent;
    private int wordId;
    /**
     * Filled once by loadWord; share reads index 0.
     */
    private ArrayList<Word> words;
    private WordDatabase dbHelper;
    private ImageView backButton, shareButton, speakerButton;
    private TextToSpeech tts;
    private TextView wordText, meaningText;
    private LinearLayout adsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaningfav);
        // The banner is shown only when ads are allowed; adsLayout stays null otherwise.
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
        // Without the extra, id 0 is looked up.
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
        shareButton = (ImageView) findViewById(R.id.bottomshare);
        speakerButton = (ImageView) findViewById(R.id.bottomspeaker);
        wordText = (TextView) findViewById(R.id.word);
        meaningText = (TextView) findViewById(R.id.meaning);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);

        loadWord(wordId);
    }

    /**
     * getWordsById must return at least one row, otherwise get(0) throws while the screen opens.
     */
    private void loadWord(int id) {
        words = dbHelper.getWordsById(id);
        // Appending "" makes a null field show as "null".
        wordText.setText(words.get(0).getWord() + "");
        meaningText.setText(words.get(0).getMeaning() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                // finish only marks the screen to close; the interstitial request after it still
                // runs.
                AdManager.showInterstitial();
                break;


            case R.id.bottomshare:
                // Gives a "WORD : " line, a newline, then a "MEANING : " line, with the app name
                // as subject.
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
                    // QUEUE_FLUSH cuts off speech in progress, so a second tap restarts the word.
                    // API 21 and later take a Bundle and utterance id, and older versions a
                    // HashMap; all are null here.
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
