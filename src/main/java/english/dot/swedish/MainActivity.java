/*
 * Main screen of a bilingual dictionary: an English field and a second-language field, switched by
 * a radio group, both feed one text watcher that queries WordDatabase with the current searchMode.
 * A non-empty result replaces the home cards with a list whose adapter SearchTask builds. The home
 * view shows a random word of the day, with speech and a favorite toggle that work through the
 * word id kept in AppSettings. A saved switch decides in onCreate whether the system keyboard or
 * CustomKeyboard is used, and flipping it restarts the activity. onCreate must set up the
 * database, ads and prefs before either view setup runs; navigation clicks that build an intent
 * start it and then show an interstitial.
 */
package english.dot.swedish;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import english.dot.swedish.adapter.WordMeaningAdapter;
import english.dot.swedish.database.DatabaseInitializer;
import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.model.Word;
import english.dot.swedish.model.WordDetail;
import english.dot.swedish.listener.LanguageChangeListener;
import english.dot.swedish.ui.CustomKeyboard;
import english.dot.swedish.ui.ExitHandler;
import english.dot.swedish.f.AdManager;
import english.dot.swedish.f.AppSettings;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, LanguageChangeListener
{
    private TextToSpeech textToSpeech;
    private EditText englishSearch;
    private EditText urduSearch;
    private ListView searchList;
    private ScrollView scrollView;
    private View wordOfTheDayView, wordOfTheDayInclude;
    private TextView wordOfTheDayText, wordOfTheDayMeaning, wordOfTheDayDate;
    private CardView cardViewWordDetail, cardViewPashtoIdioms;
    private RadioGroup langRadioGroup;
    private ImageView navigatorButton, favButton, searchHistoryButton, favoriteButton, speakButton, voiceSearchButton;
    private DrawerLayout drawer;
    private LinearLayout wordOfTheDayLayout, navKeyboard, navWordOfTheDay, navPashtoIdioms, navFavourite, navIdioms, navMoreApps, navExit;
    /**
     * Current search results, shared with SearchTask and onItemClick; onTextChanged may replace it
     * with a new list from searchWords, so read the field each time rather than keeping a
     * reference.
     */
    private ArrayList<Word> words;
    private WordMeaningAdapter adapter;
    private WordDatabase database;
    /**
     * 1 selects the English field and is the only mode that allows voice search; 2 selects the
     * second-language field. The value is passed to searchWords unchanged.
     */
    private int searchMode = 1;
    /**
     * Created only in initKeyboardViews; every use below is inside a keyboardEnabled check, so it
     * is never touched on the system-keyboard path.
     */
    private CustomKeyboard keyboard;
    private Switch keySwitch;
    /**
     * Read once from prefs in onCreate. The switch handler saves the new value and restarts the
     * activity instead of changing this field in place.
     */
    private boolean keyboardEnabled;
    private TextView switchText;
    private ExitHandler exitHandler;
    private static int counter;
    private TextView heading;
    private AppSettings prefs;

    /**
     * This shows a word in the word-of-the-day card and stores its id in prefs for the card click
     * and the favorite button. The icon is selected only when getFavorite() is exactly 1.
     */
    private void showWordOfTheDay(WordDetail wordDetail)
    {
        prefs.setWordId(wordDetail.getId());
        wordOfTheDayText.setText(wordDetail.getWord());
        wordOfTheDayMeaning.setText(wordDetail.getMeaning());
        if (wordDetail.getFavorite() == 1)
        {
            favoriteButton.setImageResource(R.drawable.favorite_selected);
        }
        else
        {
            favoriteButton.setImageResource(R.drawable.favorite);
        }
    }

    /**
     * When the list is non-empty, the home scroll view and both cards are hidden and a new
     * SearchTask attaches an adapter. Otherwise the list is hidden and the home content is shown.
     * SearchTask reads the words field, not this parameter; every call here passes that field.
     */
    private void updateResults(ArrayList<Word> words)
    {
        if(words.size() > 0)
        {
            scrollView.setVisibility(View.GONE);
            cardViewWordDetail.setVisibility(View.GONE);
            cardViewPashtoIdioms.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
            // A fresh task is needed on each call because an AsyncTask instance can be executed
            // only once.
            new SearchTask().execute();
        }
        else
        {
            searchList.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            cardViewWordDetail.setVisibility(View.VISIBLE);
            cardViewPashtoIdioms.setVisibility(View.VISIBLE);
        }
    }

    /**
     * DatabaseInitializer gets the application context before WordDatabase is constructed, and
     * createDatabase runs before openDatabase. On IOException only the stack trace is printed and
     * onCreate carries on.
     */
    private void initDatabase()
    {
        DatabaseInitializer.setContext(getApplicationContext());
        database = new WordDatabase(this);
        try
        {
            database.createDatabase();
            database.openDatabase();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * View setup for the system-keyboard path: it finds and wires every view to this activity's
     * listeners, stamps today's date and loads a random word of the day. It differs from
     * initKeyboardViews only in the switch label and in creating no CustomKeyboard.
     */
    private void initViews()
    {
        exitHandler = new ExitHandler(this);
        words = new ArrayList<>();

        // The engine starts asynchronously, so the language is set in onInit; the null check
        // guards the field read inside the callback.
        textToSpeech = new TextToSpeech(getApplicationContext(),new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int i)
            {
                if(textToSpeech != null)
                {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        searchList = (ListView) findViewById(R.id.searchlistword);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        cardViewWordDetail = (CardView) findViewById(R.id.cardViewWordDetail);
        cardViewWordDetail.setOnClickListener(this);
        cardViewPashtoIdioms = (CardView) findViewById(R.id.cardViewPashtoIdioms);
        cardViewPashtoIdioms.setOnClickListener(this);
        heading = (TextView) findViewById(R.id.toolheading);
        switchText = (TextView) findViewById(R.id.switchtext);
        keySwitch = (Switch) findViewById(R.id.keyswitch);
        // The switch state is set before its listener is attached. Otherwise setting it to true
        // would call onCheckedChanged, which saves the setting and restarts the activity on every
        // launch.
        keySwitch.setChecked(keyboardEnabled);
        switchText.setText("On Custom Keyboard");
        keySwitch.setOnCheckedChangeListener(this);
        navKeyboard = (LinearLayout) findViewById(R.id.nav_keyboard);
        navKeyboard.setOnClickListener(this);
        navWordOfTheDay = (LinearLayout) findViewById(R.id.nav_wordoftheday);
        navWordOfTheDay.setOnClickListener(this);
        navPashtoIdioms = (LinearLayout) findViewById(R.id.nav_idiomsp);
        navPashtoIdioms.setOnClickListener(this);
        navFavourite = (LinearLayout) findViewById(R.id.nav_favourit);
        navFavourite.setOnClickListener(this);
        navIdioms = (LinearLayout) findViewById(R.id.nav_idioms);
        navIdioms.setOnClickListener(this);
        navMoreApps = (LinearLayout) findViewById(R.id.nav_moreapps);
        navMoreApps.setOnClickListener(this);
        navExit = (LinearLayout) findViewById(R.id.nav_exit);
        navExit.setOnClickListener(this);
        drawer = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Returning false declines every drag event sent to the drawer.
        drawer.setOnDragListener(new View.OnDragListener()
        {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent)
            {
                return false;
            }
        });
        // onClick has no case for the drawer's id, so a click on the drawer falls through with no
        // intent and does nothing.
        drawer.setOnClickListener(this);
        navigatorButton = (ImageView) findViewById(R.id.toolnavigatorview);
        navigatorButton.setOnClickListener(this);
        favButton = (ImageView) findViewById(R.id.toolfav);
        favButton.setOnClickListener(this);
        searchHistoryButton = (ImageView) findViewById(R.id.toolsearchiv);
        searchHistoryButton.setOnClickListener(this);
        voiceSearchButton = (ImageView) findViewById(R.id.toolvoicesearch);
        voiceSearchButton.setOnClickListener(this);
        englishSearch = (EditText) findViewById(R.id.tooledengsearch);
        englishSearch.addTextChangedListener(this);
        urduSearch = (EditText) findViewById(R.id.tooledurdusearch);
        urduSearch.addTextChangedListener(this);
        langRadioGroup = (RadioGroup) findViewById(R.id.toolradiogroup);
        langRadioGroup.setOnCheckedChangeListener(this);
        wordOfTheDayInclude = findViewById(R.id.wordofthedayinclude);
        wordOfTheDayLayout = (LinearLayout) findViewById(R.id.wordofthedaylayout);
        wordOfTheDayText = (TextView) findViewById(R.id.wordoftheday);
        wordOfTheDayView = findViewById(R.id.wordofthedayview);
        wordOfTheDayView.setOnClickListener(this);
        wordOfTheDayMeaning = (TextView) findViewById(R.id.wordofthedaymeaning);
        favoriteButton = (ImageView) findViewById(R.id.addtofav);
        favoriteButton.setOnClickListener(this);
        wordOfTheDayDate = (TextView) findViewById(R.id.wordofthedaydate);
        // Shows the device's current date as four-digit year, month and day, formatted with the US
        // locale.
        wordOfTheDayDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        speakButton = (ImageView) findViewById(R.id.wordofthedayspeak);
        speakButton.setOnClickListener(this);
        // Reads from the database and writes the word id to prefs, so both must be ready before
        // this runs; onCreate sets them up first.
        showRandomWordOfTheDay();
    }

    /**
     * View setup for the custom-keyboard path. It wires the same views and listeners as initViews,
     * then attaches a CustomKeyboard that starts on the English capital layout and serves both
     * search fields.
     */
    private void initKeyboardViews()
    {
        exitHandler = new ExitHandler(this);
        words = new ArrayList<>();

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int i)
            {
                if(textToSpeech != null)
                {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        searchList = (ListView) findViewById(R.id.searchlistword);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        cardViewWordDetail = (CardView) findViewById(R.id.cardViewWordDetail);
        cardViewWordDetail.setOnClickListener(this);
        cardViewPashtoIdioms = (CardView) findViewById(R.id.cardViewPashtoIdioms);
        cardViewPashtoIdioms.setOnClickListener(this);
        heading = (TextView) findViewById(R.id.toolheading);
        switchText = (TextView) findViewById(R.id.switchtext);
        keySwitch = (Switch) findViewById(R.id.keyswitch);
        keySwitch.setChecked(keyboardEnabled);
        switchText.setText("Off Custom Keyboard");
        keySwitch.setOnCheckedChangeListener(this);
        navKeyboard = (LinearLayout) findViewById(R.id.nav_keyboard);
        navKeyboard.setOnClickListener(this);
        navWordOfTheDay = (LinearLayout) findViewById(R.id.nav_wordoftheday);
        navWordOfTheDay.setOnClickListener(this);
        navPashtoIdioms = (LinearLayout) findViewById(R.id.nav_idiomsp);
        navPashtoIdioms.setOnClickListener(this);
        navFavourite = (LinearLayout) findViewById(R.id.nav_favourit);
        navFavourite.setOnClickListener(this);
        navIdioms = (LinearLayout) findViewById(R.id.nav_idioms);
        navIdioms.setOnClickListener(this);
        navMoreApps = (LinearLayout) findViewById(R.id.nav_moreapps);
        navMoreApps.setOnClickListener(this);
        navExit = (LinearLayout) findViewById(R.id.nav_exit);
        navExit.setOnClickListener(this);
        drawer = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawer.setOnDragListener(new View.OnDragListener()
        {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent)
            {
                return false;
            }
        });
        drawer.setOnClickListener(this);
        navigatorButton = (ImageView) findViewById(R.id.toolnavigatorview);
        navigatorButton.setOnClickListener(this);
        favButton = (ImageView) findViewById(R.id.toolfav);
        favButton.setOnClickListener(this);
        searchHistoryButton = (ImageView) findViewById(R.id.toolsearchiv);
        searchHistoryButton.setOnClickListener(this);
        voiceSearchButton = (ImageView) findViewById(R.id.toolvoicesearch);
        voiceSearchButton.setOnClickListener(this);
        englishSearch = (EditText) findViewById(R.id.tooledengsearch);
        englishSearch.addTextChangedListener(this);
        urduSearch = (EditText) findViewById(R.id.tooledurdusearch);
        urduSearch.addTextChangedListener(this);
        langRadioGroup = (RadioGroup) findViewById(R.id.toolradiogroup);
        langRadioGroup.setOnCheckedChangeListener(this);
        wordOfTheDayInclude = findViewById(R.id.wordofthedayinclude);
        wordOfTheDayLayout = (LinearLayout) findViewById(R.id.wordofthedaylayout);
        wordOfTheDayText = (TextView) findViewById(R.id.wordoftheday);
        wordOfTheDayView = findViewById(R.id.wordofthedayview);
        wordOfTheDayView.setOnClickListener(this);
        wordOfTheDayMeaning = (TextView) findViewById(R.id.wordofthedaymeaning);
        favoriteButton = (ImageView) findViewById(R.id.addtofav);
        favoriteButton.setOnClickListener(this);
        wordOfTheDayDate = (TextView) findViewById(R.id.wordofthedaydate);
        wordOfTheDayDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        speakButton = (ImageView) findViewById(R.id.wordofthedayspeak);
        speakButton.setOnClickListener(this);
        showRandomWordOfTheDay();

        // Built after the views are wired. Both search fields are bound, so whichever one the
        // radio group shows takes input from this keyboard.
        keyboard = new CustomKeyboard(this, this, R.id.keyboardview, R.xml.english_capital_view);
        keyboard.bindEditText(R.id.tooledengsearch);
        keyboard.bindEditText(R.id.tooledurdusearch);
    }

    /**
     * Opens this app's store page with an ACTION_VIEW intent for its URL.
     */
    private void openPlayStore()
    {
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=english.dot.swedish")));
        }
        catch(android.content.ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=english.dot.swedish")));
        }
    }

    /**
     * Runs only in English mode. Request code 1 is the value onActivityResult checks before
     * reading the recognized text. If no activity handles the speech intent, a toast is shown.
     */
    private void startVoiceSearch()
    {
        if(searchMode == 1)
        {
            try
            {
                Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");
                startActivityForResult(voiceIntent, 1);
            }
            catch(ActivityNotFoundException e)
            {
                Toast.makeText(getApplicationContext(), "Feature not available in your phone", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(), "available for english only", Toast.LENGTH_SHORT).show();
        }
    }

    private void showRandomWordOfTheDay()
    {
        // The returned detail is used without a null check; showWordOfTheDay fills the card and
        // records its id.
        showWordOfTheDay(database.getRandomWord());
    }

    /**
     * Only onTextChanged of the TextWatcher callbacks does any work.
     */
    @Override
    public void afterTextChanged(Editable editable) {}

    /**
     * These three LanguageChangeListener callbacks are no-ops; only onLanguageChanged acts.
     */
    @Override
    public void onTextLengthChanged(int length){}

    @Override
    public void onInputClicked() {}

    @Override
    public void onEnterPressed() {}

    /**
     * Works only with the custom keyboard on. Checking a radio button fires the group listener
     * when the selection changes, which also switches searchMode and the visible field and clears
     * both fields. The layout and heading are set here as well, so they update even when that
     * button was already checked.
     */
    @Override
    public void onLanguageChanged(boolean englishEnabled)
    {
        if(keyboardEnabled)
        {
            if(englishEnabled)
            {
                RadioButton radioButton = (RadioButton) findViewById(R.id.toolradioeng);
                radioButton.setChecked(true);
                keyboard.setKeyboardLayout(R.xml.english_capital_view);
                heading.setText(R.string.dictionary);
            }
            else
            {
                RadioButton radioButton = (RadioButton) findViewById(R.id.toolradiourdu);
                radioButton.setChecked(true);
                keyboard.setKeyboardLayout(R.xml.pashto_view);
                heading.setText(R.string.dictionarypa);
            }
            // Clearing the results and passing the empty list brings back the home cards.
            words.clear();
            updateResults(words);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    /**
     * Both search fields share this watcher. Typing "ab" in English mode calls searchWords("ab",
     * 1), and the returned list becomes the words field. Empty input, including the setText("")
     * calls made elsewhere, restores the home view.
     */
    @Override
    public void onTextChanged(CharSequence inputText, int i, int i1, int i2)
    {
        if(inputText.length() != 0)
        {
            words.clear();
            // The field now points to the returned list, so the next SearchTask and onItemClick
            // use these results.
            words = database.searchWords(inputText, searchMode);
        }
        else
        {
            scrollView.setVisibility(View.VISIBLE);
            cardViewWordDetail.setVisibility(View.VISIBLE);
            cardViewPashtoIdioms.setVisibility(View.VISIBLE);
            // Empty input drops the previous results, so updateResults keeps the home cards.
            words.clear();
        }
        updateResults(words);
    }

    /**
     * Request code 1 is the voice search started in startVoiceSearch. The first recognized phrase
     * is written into the English field, which fires onTextChanged and runs the search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 1)
        {
            ArrayList<String> matchesList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            englishSearch.setText(matchesList.get(0));
            // Puts the cursor after the inserted text so further typing appends to it.
            englishSearch.setSelection(englishSearch.length());
        }
    }

    @Override
    public void onBackPressed()
    {
        // With the custom keyboard on, back first closes the keyboard when it is visible.
        // Otherwise it goes to the exit handler.
        if(keyboardEnabled)
        {
            if(keyboard.isKeyboardVisible())
            {
                keyboard.hideKeyboard();
            }
            else
            {
                exitHandler.show();
            }
        }
        else
        {
            exitHandler.show();
        }
    }

    /**
     * keySwitch is the only compound button wired to this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        keySwitch.setChecked(isChecked);
        // Saved before finish so the relaunched instance reads the new value in onCreate and picks
        // the matching view setup.
        prefs.setKeyboardEnabled(isChecked);
        Log.d("value", "hello: " + isChecked);
        // Restart the activity so the keyboard setting is applied
        finish();
        // Relaunches with the same intent, so any extras such as the one onResume checks carry
        // over.
        startActivity(getIntent());
    }

    /**
     * Switches between English (mode 1) and second-language (mode 2) search. It shows only the
     * matching field, focuses it, sets the keyboard layout when the custom keyboard is on, and
     * updates the heading.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        if(checkedId == R.id.toolradioeng)
        {
            words.clear();
            searchList.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            cardViewWordDetail.setVisibility(View.VISIBLE);
            englishSearch.setVisibility(View.VISIBLE);
            urduSearch.setVisibility(View.GONE);
            englishSearch.requestFocus();
            if(keyboardEnabled)
            {
                keyboard.setKeyboardLayout(R.xml.english_capital_view);
            }
            heading.setText(R.string.dictionary);
            searchMode = 1;
        }
        else if(checkedId == R.id.toolradiourdu)
        {
            words.clear();
            searchList.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            cardViewWordDetail.setVisibility(View.VISIBLE);
            englishSearch.setVisibility(View.GONE);
            urduSearch.setVisibility(View.VISIBLE);
            urduSearch.requestFocus();
            if(keyboardEnabled)
            {
                keyboard.setKeyboardLayout(R.xml.pashto_view);
            }
            heading.setText(R.string.dictionarypa);
            searchMode = 2;
        }
        // Clearing both fields fires onTextChanged with empty input, which drops any results and
        // shows the home content for the new mode.
        englishSearch.setText("");
        urduSearch.setText("");
    }

    /**
     * Cases that set intent fall through to the shared block at the end, which starts the activity
     * and then shows an interstitial. All other cases act in place and show no ad.
     */
    @Override
    public void onClick(View view)
    {
        Intent intent = null;
        switch(view.getId())
        {
            case R.id.cardViewWordDetail:
                intent = new Intent(this, MeaningActivity.class);
                // The id comes from prefs, where showWordOfTheDay stored it, so this card opens
                // the current word of the day.
                intent.putExtra("id", prefs.getWordId("wordID"));
                break;
            case R.id.toolfav:
                intent = new Intent(this, FavoritesActivity.class);
                break;
            case R.id.wordofthedayview:
                words.clear();
                updateResults(words);
                break;
            case R.id.toolnavigatorview:
                drawer.openDrawer(Gravity.START);
                break;
            case R.id.wordofthedayspeak:
                // Returning here also skips the shared intent block at the end.
                if(textToSpeech == null) {
                    return;
                }
                // API 21 and later use the overload with an utterance id; older versions use the
                // three-argument form. QUEUE_FLUSH drops anything still queued before speaking.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    textToSpeech.speak(wordOfTheDayText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                else
                {
                    textToSpeech.speak(wordOfTheDayText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            case R.id.addtofav:
                // The detail is read again from the database, so the toggle acts on the stored
                // flag rather than on the icon. A flag of 0 becomes 1; any other value is cleared
                // to 0.
                WordDetail wordDetail = database.getWordDetail(prefs.getWordId("wordID"));
                if(wordDetail.getFavorite() == 0)
                {
                    database.setFavorite(wordDetail.getId(), 1);
                    favoriteButton.setImageResource(R.drawable.favorite_selected);
                    Toast.makeText(getApplicationContext(), "Added to favorite", Toast.LENGTH_LONG).show();
                }
                else
                {
                    database.setFavorite(wordDetail.getId(), 0);
                    favoriteButton.setImageResource(R.drawable.favorite);
                    Toast.makeText(getApplicationContext(), "Remove from favorite", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.toolsearchiv:
                // Only the visible mode's field is cleared, which fires onTextChanged; the results
                // are then cleared and the home view restored as well.
                if (searchMode == 1) {
                    englishSearch.setText("");
                } else {
                    urduSearch.setText("");
                }
                words.clear();
                updateResults(words);
                break;
            case R.id.toolvoicesearch:
                if(keyboardEnabled)
                {
                    // Hides the custom keyboard before the speech activity opens.
                    keyboard.hideKeyboard();
                }
                startVoiceSearch();
                break;
            // Closes the drawer and resets to the home view with both fields emptied.
            case R.id.nav_wordoftheday:
                drawer.closeDrawer(Gravity.START);
                words.clear();
                searchList.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                cardViewWordDetail.setVisibility(View.VISIBLE);
                cardViewPashtoIdioms.setVisibility(View.VISIBLE);
                if(keyboardEnabled)
                {
                    keyboard.hideKeyboard();
                }
                englishSearch.setText("");
                urduSearch.setText("");
                break;
            case R.id.nav_idiomsp:
                intent = new Intent(this, IdiomsListActivity.class);
                break;
            case R.id.nav_idioms:
                intent = new Intent(this, IdiomsFavoritesActivity.class);
                break;
            case R.id.nav_favourit:
                intent = new Intent(this, FavoritesActivity.class);
                break;
            case R.id.nav_moreapps:
                openPlayStore();
                break;
            case R.id.nav_exit:
                exitHandler.show();
                break;
            case R.id.cardViewPashtoIdioms:
                intent = new Intent(this, IdiomsListActivity.class);
                break;
        }
        if(null != intent)
        {
            startActivity(intent);
            AdManager.showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The database is set up before the views, because both view setups end in
        // showRandomWordOfTheDay, which reads from it.
        initDatabase();
        // Ads are set up here before any click can reach AdManager.showInterstitial.
        AdManager.initAds(this);
        // Must be assigned before either view setup, because showWordOfTheDay writes the word id
        // through prefs.
        prefs = new AppSettings(this);
        keyboardEnabled = prefs.isKeyboardEnabled();
        Log.d("value", "onCheckedChanged: " + keyboardEnabled);
        if(keyboardEnabled)
        {
            initKeyboardViews();
        }
        else
        {
            // Starts the system-keyboard path in English mode and keeps the soft keyboard hidden
            // when the screen opens.
            searchMode = 1;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            initViews();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(this, MeaningActivity.class);
        // position indexes the words field, the same list SearchTask built the adapter from.
        intent.putExtra("id", words.get(position).getId());
        startActivity(intent);
        AdManager.showInterstitial();
    }

    Intent launchIntent;
    public void reloadFromFavorites() {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // getIntent returns the intent that launched this instance, which is also the one the
        // switch handler relaunches with. A missing "fromfav" extra counts as false.
        launchIntent = getIntent();
        if(launchIntent.getBooleanExtra("fromfav", false))
        {
            reloadFromFavorites();
        }
    }

    /**
     * Releases this instance's speech engine, also before the restart that the keyboard switch
     * performs.
     */
    @Override
    protected void onDestroy()
    {
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Builds a WordMeaningAdapter over the shared words list off the main thread, then attaches it
     * and the item click listener on the main thread in onPostExecute. The adapter field is
     * written by this task and read only here.
     */
    public class SearchTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            adapter = new WordMeaningAdapter(MainActivity.this, R.layout.list_item, words);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            // The click listener is set again on each run; setting it replaces the previous one.
            searchList.setAdapter(adapter);
            searchList.setOnItemClickListener(MainActivity.this);
            adapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }
}
