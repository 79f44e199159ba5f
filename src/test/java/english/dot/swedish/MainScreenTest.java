/*
 * Exercises MainActivity's home screen end to end: the word of the day, search as you type in two
 * languages, clearing, voice search, the navigation drawer with its interstitial ads, the exit
 * dialog, and the network-dependent banner on the meaning screen. JUnit builds a new instance for
 * each test, so every test gets a freshly launched MainActivity and a WordDatabase over it.
 * Helpers set field text and idle the looper so the activity's text handling runs, then read the
 * result list, icons and visibility back.
 */
package english.dot.swedish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.f.AdManager;
import english.dot.swedish.f.AppSettings;
import english.dot.swedish.model.Word;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final MainActivity main = App.main();
    private final WordDatabase database = new WordDatabase(main);

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // Robolectric records which drawable resource an image was created from, and that is what
        // tells the plain and selected favorite icons apart.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void search(int field, String text) {
        ((EditText) main.findViewById(field)).setText(text);
        App.idle();
    }

    private ArrayList<String> results() {
        ArrayList<String> words = new ArrayList<>();
        ListAdapter adapter = ((ListView) main.findViewById(R.id.searchlistword)).getAdapter();
        // The visibility check in the loop condition makes a hidden list read as empty even when
        // its adapter still holds old rows.
        for (int i = 0; App.shown(main, R.id.searchlistword) && i < adapter.getCount(); i++) {
            words.add(((Word) adapter.getItem(i)).getWord());
        }
        return words;
    }

    private boolean homeCardsShown() {
        return App.shown(main, R.id.cardViewWordDetail) && App.shown(main, R.id.scrollView) && !App.shown(main, R.id.searchlistword);
    }

    @Test
    public void wordOfTheDayShowsARandomWordTodayAndItsFavourite() {
        // The id of today's word is kept in settings under the "wordID" key.
        int id = new AppSettings(main).getWordId("wordID");
        assertEquals(database.getWordDetail(id).getWord(), text(main, R.id.wordoftheday));
        assertEquals(database.getWordDetail(id).getMeaning(), text(main, R.id.wordofthedaymeaning));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(main, R.id.wordofthedaydate));
        assertEquals(R.drawable.favorite, icon(R.id.addtofav));
        // All 14 words are marked so the relaunched screen shows the selected icon whichever word
        // it picks.
        for (int i = 1; i <= 14; i++) {
            database.setFavorite(i, 1);
        }
        ImageView relaunched = (ImageView) App.main().findViewById(R.id.addtofav);
        assertEquals(R.drawable.favorite_selected, shadowOf(relaunched.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wordOfTheDayOpensFavouritesAndSpeaks() {
        int id = new AppSettings(main).getWordId("wordID");
        // Each tap flips the flag, icon and toast: from 0 to 1 with "Added to favorite", then back
        // to 0 with "Remove from favorite".
        App.click(main, R.id.addtofav);
        assertEquals(1, database.getWordDetail(id).getFavorite());
        assertEquals(R.drawable.favorite_selected, icon(R.id.addtofav));
        assertEquals("Added to favorite", App.toast());
        App.click(main, R.id.addtofav);
        assertEquals(0, database.getWordDetail(id).getFavorite());
        assertEquals(R.drawable.favorite, icon(R.id.addtofav));
        assertEquals("Remove from favorite", App.toast());

        App.click(main, R.id.wordofthedayspeak);
        assertEquals(text(main, R.id.wordoftheday), App.spoken());

        App.click(main, R.id.cardViewWordDetail);
        MeaningActivity meaning = App.open(main, MeaningActivity.class);
        assertEquals(text(main, R.id.wordoftheday), text(meaning, R.id.word));
    }

    @Test
    public void searchAsYouTypeListsPrefixMatchesAndEmptyTextBringsTheCardsBack() {
        search(R.id.tooledengsearch, "c");
        // Results are prefix matches in the database's order: "c" gives three words and "ca"
        // narrows them to two.
        assertEquals(Arrays.asList("cat", "car", "cow"), results());
        search(R.id.tooledengsearch, "ca");
        assertEquals(Arrays.asList("cat", "car"), results());
        assertFalse(App.shown(main, R.id.cardViewWordDetail));
        search(R.id.tooledengsearch, "c");
        // Both empty text and a prefix with no matches, "x", hide the list and bring the home
        // cards back.
        search(R.id.tooledengsearch, "");
        assertTrue(homeCardsShown());
        search(R.id.tooledengsearch, "x");
        assertTrue(homeCardsShown());
    }

    @Test
    public void aResultOpensItsMeaning() {
        search(R.id.tooledengsearch, "car");
        ((ListView) main.findViewById(R.id.searchlistword)).performItemClick(null, 0, 0);
        MeaningActivity meaning = App.open(main, MeaningActivity.class);
        assertEquals("car", text(meaning, R.id.word));
        assertEquals("موټر", text(meaning, R.id.meaning));
    }

    @Test
    public void languageChoiceSwitchesFieldHeadingAndTable() {
        search(R.id.tooledengsearch, "ca");
        // Switching language drops the current results and swaps the visible field and heading.
        App.click(main, R.id.toolradiourdu);
        assertTrue(homeCardsShown());
        assertFalse(App.shown(main, R.id.tooledengsearch));
        assertTrue(App.shown(main, R.id.tooledurdusearch));
        assertEquals(main.getString(R.string.dictionarypa), text(main, R.id.toolheading));
        search(R.id.tooledurdusearch, "کت");
        assertEquals(Arrays.asList("کتاب"), results());
        App.click(main, R.id.toolradioeng);
        assertTrue(App.shown(main, R.id.tooledengsearch));
        assertEquals(main.getString(R.string.dictionary), text(main, R.id.toolheading));
        // The English field searches only the English table, so Pashto text finds nothing there.
        search(R.id.tooledengsearch, "کت");
        assertTrue(homeCardsShown());
    }

    @Test
    public void clearEmptiesTheVisibleFieldAndTheResults() {
        search(R.id.tooledengsearch, "ca");
        App.click(main, R.id.toolsearchiv);
        assertEquals("", text(main, R.id.tooledengsearch));
        assertTrue(homeCardsShown());
    }

    @Test
    public void voiceSearchInEnglishSearchesTheSpokenText() {
        App.click(main, R.id.toolvoicesearch);
        // Voice search starts the speech recogniser for a result with request code 1; feeding back
        // a result list makes the activity search the spoken text.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(1, request.requestCode);
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("cow")));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, data);
        App.idle();
        assertEquals(Arrays.asList("cow"), results());
    }

    @Test
    public void voiceSearchToastsWhereItCannotRun() {
        // With activity checking on, Robolectric refuses to start intents that no installed
        // activity handles, so the recogniser cannot run and the activity toasts instead.
        shadowOf(main.getApplication()).checkActivities(true);
        App.click(main, R.id.toolvoicesearch);
        assertEquals("Feature not available in your phone", App.toast());
        // In Pashto mode a different toast says voice search is for English only.
        App.click(main, R.id.toolradiourdu);
        App.click(main, R.id.toolvoicesearch);
        assertEquals("available for english only", App.toast());
    }

    @Test
    public void drawerOpensAndItsItemsNavigateWithAnInterstitial() {
        // The counter lives in an array so the anonymous listener can change it. Reloading after
        // each close keeps an ad ready, so every navigation below shows one and counts once.
        final int[] closed = {0};
        AdManager.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // The drawer is found as the parent of its exit item.
        android.view.View drawer = (android.view.View) main.findViewById(R.id.nav_exit).getParent();
        assertFalse(drawer.isShown());
        App.click(main, R.id.toolnavigatorview);
        assertTrue(drawer.isShown());
        search(R.id.tooledengsearch, "ca");
        // Choosing the word-of-the-day item closes the drawer and clears the search back to the
        // home cards.
        App.click(main, R.id.nav_wordoftheday);
        assertFalse(drawer.isShown());
        assertTrue(homeCardsShown());

        // Drawer items and home-screen shortcuts are paired by index with the screen each must
        // open.
        int[] items = {R.id.nav_favourit, R.id.toolfav, R.id.nav_idiomsp, R.id.cardViewPashtoIdioms, R.id.nav_idioms};
        Class<?>[] screens = {FavoritesActivity.class, FavoritesActivity.class, IdiomsListActivity.class,
                IdiomsListActivity.class, IdiomsFavoritesActivity.class};
        for (int i = 0; i < items.length; i++) {
            App.click(main, items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(i + 1, closed[0]);
        }
        App.click(main, R.id.nav_moreapps);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The more-apps item opens a store view whose data ends with this app's package id.
        assertTrue(store.getData().toString().endsWith("id=english.dot.swedish"));
    }

    @Test
    public void exitDialogClosesDismissesOrRates() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No dismisses the dialog but leaves the activity running.
        dialog.findViewById(R.id.textViewDialogNo).performClick();
        assertFalse(dialog.isShowing());

        // The drawer's exit item shows the same dialog instance again.
        App.click(main, R.id.nav_exit);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textViewDialogRateUs).performClick();
        // Rate opens the store page through a market URI; Yes then dismisses the dialog and
        // finishes the activity.
        assertEquals("market://details?id=english.dot.swedish", shadowOf(main).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.textViewDialogYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerShowsOnlyWithANetwork() {
        search(R.id.tooledengsearch, "cat");
        ((ListView) main.findViewById(R.id.searchlistword)).performItemClick(null, 0, 0);
        // Peeking keeps the intent for relaunching the meaning screen later, while App.open
        // consumes it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        MeaningActivity online = App.open(main, MeaningActivity.class);
        assertTrue(App.shown(online, R.id.adsview));
        assertEquals(1, ((android.view.ViewGroup) online.findViewById(R.id.adsview)).getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second meaning screen must leave its banner container hidden
        // and without a child view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.startActivity(intent);
        MeaningActivity offline = App.open(main, MeaningActivity.class);
        assertFalse(App.shown(offline, R.id.adsview));
        assertEquals(0, ((android.view.ViewGroup) offline.findViewById(R.id.adsview)).getChildCount());
    }
}
