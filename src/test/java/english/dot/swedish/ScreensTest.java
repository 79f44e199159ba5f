/*
 * Walks the secondary screens: the word meaning screen, the favorites list and its detail, the
 * idiom list with its letter strip, and idiom bookmarks and their detail. Each flow starts from a
 * launched MainActivity and moves on with App.open. It checks both the screen and the database
 * through WordDatabase, so favorite and bookmark changes are seen where they are stored. Shared
 * helpers reach a word or idiom screen and build list rows through the adapter. They also check
 * that sharing sends a chooser around a send intent with the right subject and body, and that
 * speaking hands the expected text to text-to-speech.
 */
package english.dot.swedish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import english.dot.swedish.database.WordDatabase;
import english.dot.swedish.f.KeyboardData;
import english.dot.swedish.model.FavoriteWord;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The text of the first row of the full idiom list, whose id is "1".
     */
    private static final String IDIOM = "آسمان ته تو کوې، پر خپل مخ به دې راشي";
    /**
     * The first row once the list is filtered to the letter tapped in the idiom test.
     */
    private static final String ALEF = "اول خپل ځان، بیا جهان";

    @Test
    public void meaningShowsTheWordAndFavoritesSharesSpeaksAndCloses() {
        MeaningActivity meaning = meaningOfCat();
        assertEquals("cat", text(meaning, R.id.word));
        assertEquals("پیشو", text(meaning, R.id.meaning));
        App.click(meaning, R.id.bottomfav);
        // The favorite flag is checked in the database by the id that an English search for "cat"
        // returns.
        assertEquals(1, new WordDatabase(meaning).getWordDetail(catId(meaning)).getFavorite());
        assertEquals("Added to favorite", App.toast());
        // Word screens share under the app name, with the word and meaning on two labelled lines.
        sharesAndSpeaks(meaning, meaning.getString(R.string.app_name), "WORD : cat\nMEANING : پیشو", "cat");
        App.click(meaning, R.id.back);
        assertTrue(meaning.isFinishing());
    }

    @Test
    public void favoritesListOpensSharesAndDeletesTheWordOfTheDay() {
        MainActivity main = App.main();
        App.click(main, R.id.toolfav);
        App.open(main, FavoritesActivity.class);
        // With no favorites the favorites screen still opens, only showing a toast.
        assertEquals("No Favorite Added", App.toast());

        App.click(main, R.id.addtofav);
        // The word of the day, just marked, is the only favorite, so it is the first returned.
        FavoriteWord word = new WordDatabase(main).getFavorites().get(0);
        assertEquals(text(main, R.id.wordoftheday), word.getWord());
        App.click(main, R.id.toolfav);
        FavoritesActivity favorites = App.open(main, FavoritesActivity.class);
        ListView list = favorites.findViewById(R.id.favwordlist);
        View row = firstRow(list, 1);
        assertEquals(word.getWord(), rowText(row));

        // Clicking the row opens the favorite's meaning screen with the same word and meaning.
        list.performItemClick(row, 0, 0);
        MeaningFavActivity fav = App.open(favorites, MeaningFavActivity.class);
        assertEquals(word.getWord(), text(fav, R.id.word));
        assertEquals(word.getMeaning(), text(fav, R.id.meaning));
        sharesAndSpeaks(fav, fav.getString(R.string.app_name),
                "WORD : " + word.getWord() + "\nMEANING : " + word.getMeaning(), word.getWord());

        // The delete button inside the built row removes the favorite from the database and from
        // the list's adapter.
        row.findViewById(R.id.delete).performClick();
        App.idle();
        assertTrue(new WordDatabase(main).getFavorites().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void idiomsListLoadsLettersAndOpensBookmarksAndDetail() {
        MainActivity main = App.main();
        App.click(main, R.id.cardViewPashtoIdioms);
        IdiomsListActivity idioms = App.open(main, IdiomsListActivity.class);
        ListView list = idioms.findViewById(R.id.favwordlist);
        // The full list holds two idioms.
        assertEquals(IDIOM, rowText(firstRow(list, 2)));

        tapLetter(idioms, "ا");
        assertEquals(ALEF, rowText(firstRow(list, 2)));

        App.click(idioms, R.id.idiomsfav);
        App.open(idioms, IdiomsFavoritesActivity.class);
        list.performItemClick(null, 0, 0);
        // After the bookmarks screen opens, the idiom list, still filtered to the tapped letter,
        // opens the detail of its first row, whose id is "3".
        IdiomsDetailActivity detail = App.open(idioms, IdiomsDetailActivity.class);
        assertEquals("3", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void idiomDetailBookmarksSharesAndSpeaks() {
        IdiomsDetailActivity detail = firstIdiom(App.main());
        assertEquals(IDIOM, text(detail, R.id.word));
        App.click(detail, R.id.bottomfav);
        // The bookmark is stored under the idiom's string id, "1", and the icon switches to the
        // filled one.
        assertEquals("1", new WordDatabase(detail).getBookmarkedQuotes().get(0).getId());
        assertEquals(R.drawable.ic_bottom_favorite_white_24dp, icon(detail));
        assertEquals("Added to favorite", App.toast());
        // Idiom screens share under the idioms title, with the idiom alone as the body, and speak
        // the idiom.
        sharesAndSpeaks(detail, detail.getString(R.string.pashtoidioms), IDIOM, IDIOM);
    }

    @Test
    public void idiomBookmarksListOpensSharesAndDeletes() {
        MainActivity main = App.main();
        App.click(main, R.id.toolnavigatorview);
        App.click(main, R.id.nav_idioms);
        App.open(main, IdiomsFavoritesActivity.class);
        assertEquals("No Favorite Added", App.toast());

        // Bookmarking goes through the idiom detail reached from the home card before the
        // bookmarks screen is reopened from the drawer.
        App.click(firstIdiom(main), R.id.bottomfav);
        App.click(main, R.id.toolnavigatorview);
        App.click(main, R.id.nav_idioms);
        IdiomsFavoritesActivity bookmarks = App.open(main, IdiomsFavoritesActivity.class);
        ListView list = bookmarks.findViewById(R.id.favwordlist);
        View row = firstRow(list, 1);
        assertEquals(IDIOM, rowText(row));

        list.performItemClick(row, 0, 0);
        IdiomsFavDetailActivity detail = App.open(bookmarks, IdiomsFavDetailActivity.class);
        assertEquals(IDIOM, text(detail, R.id.word));
        sharesAndSpeaks(detail, detail.getString(R.string.pashtoidioms), IDIOM, IDIOM);

        row.findViewById(R.id.delete).performClick();
        App.idle();
        assertTrue(new WordDatabase(main).getBookmarkedQuotes().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void secondFavoriteTapOnAWordRemovesIt() {
        MeaningActivity meaning = meaningOfCat();
        App.click(meaning, R.id.bottomfav);
        // A second tap on the same screen undoes the first.
        App.click(meaning, R.id.bottomfav);
        assertEquals(0, new WordDatabase(meaning).getWordDetail(catId(meaning)).getFavorite());
        assertEquals("Remove from favorite", App.toast());
    }

    @Test
    public void secondBookmarkTapOnAnIdiomRemovesIt() {
        IdiomsDetailActivity detail = firstIdiom(App.main());
        App.click(detail, R.id.bottomfav);
        App.click(detail, R.id.bottomfav);
        assertTrue(new WordDatabase(detail).getBookmarkedQuotes().isEmpty());
        assertEquals(R.drawable.ic_bottom_unfavorite_white_24dp, icon(detail));
        assertEquals("Remove from favorite", App.toast());
    }

    @Test
    public void letterWithoutIdiomsLeavesNoRows() {
        MainActivity main = App.main();
        App.click(main, R.id.toolnavigatorview);
        App.click(main, R.id.nav_idiomsp);
        IdiomsListActivity idioms = App.open(main, IdiomsListActivity.class);
        // A letter with no idioms empties the list or leaves it without an adapter, and
        // assertNoRows accepts either.
        tapLetter(idioms, "ی");
        assertNoRows(idioms);
    }

    @Test
    public void favoritesAndBookmarksRemovedElsewhereLeaveNoRowsOnReturn() {
        MainActivity main = App.main();
        WordDatabase database = new WordDatabase(main);
        int cat = catId(main);
        database.setFavorite(cat, 1);
        database.setBookmark("1", 1);
        // Both lists are built while the word and idiom are still marked, and the marks are
        // cleared while the screens are paused, so only reloading on resume can empty them.
        ActivityController<FavoritesActivity> favorites = Robolectric.buildActivity(FavoritesActivity.class).setup();
        ActivityController<IdiomsFavoritesActivity> bookmarks = Robolectric.buildActivity(IdiomsFavoritesActivity.class).setup();
        App.idle();
        favorites.pause();
        bookmarks.pause();
        database.setFavorite(cat, 0);
        database.setBookmark("1", 0);
        favorites.resume();
        bookmarks.resume();
        App.idle();
        assertNoRows(favorites.get());
        assertNoRows(bookmarks.get());
    }

    @Test
    public void wordScreensShutTheirSpeechEngineDownWhenLeft() {
        // The same word id opens both word screens.
        Intent intent = new Intent().putExtra("id", catId(App.main()));
        for (Class<? extends Activity> type : Arrays.asList(MeaningActivity.class, MeaningFavActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            // Taken right after setup, the last speech engine is the one this screen created.
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Running the screen down through pause, stop and destroy must shut that engine down.
            screen.pause().stop().destroy();
            assertTrue(shadowOf(tts).isShutdown());
        }
    }

    private static MeaningActivity meaningOfCat() {
        MainActivity main = App.main();
        ((EditText) main.findViewById(R.id.tooledengsearch)).setText("cat");
        App.idle();
        ((ListView) main.findViewById(R.id.searchlistword)).performItemClick(null, 0, 0);
        return App.open(main, MeaningActivity.class);
    }

    private static IdiomsDetailActivity firstIdiom(MainActivity main) {
        App.click(main, R.id.cardViewPashtoIdioms);
        IdiomsListActivity idioms = App.open(main, IdiomsListActivity.class);
        ((ListView) idioms.findViewById(R.id.favwordlist)).performItemClick(null, 0, 0);
        return App.open(idioms, IdiomsDetailActivity.class);
    }

    private static int catId(Activity activity) {
        return new WordDatabase(activity).searchWords("cat", 1).get(0).getId();
    }

    private static void tapLetter(Activity activity, String letter) {
        ViewGroup strip = activity.findViewById(R.id.hListView1);
        // The strip's first child holds the row of letter buttons, laid out in the order of
        // KeyboardData.letters, so a letter's index there picks its button.
        ViewGroup row = (ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
        row.getChildAt(KeyboardData.letters.indexOf(letter)).performClick();
        App.idle();
    }

    private static void assertNoRows(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.favwordlist)).getAdapter();
        assertTrue(adapter == null || adapter.getCount() == 0);
    }

    private static View firstRow(ListView list, int count) {
        assertEquals(count, list.getAdapter().getCount());
        // getView builds a fresh row view for position 0, after checking the row count the caller
        // expects.
        return list.getAdapter().getView(0, null, list);
    }

    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.textView1)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.bottomfav)).getDrawable()).getCreatedFromResId();
    }

    private static void sharesAndSpeaks(Activity activity, String subject, String body, String spoken) {
        App.click(activity, R.id.bottomshare);
        // Sharing starts a chooser that wraps the send intent carrying subject and body.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(body, send.getStringExtra(Intent.EXTRA_TEXT));
        // The speaker button's text is read back from the last text-to-speech instance.
        App.click(activity, R.id.bottomspeaker);
        assertEquals(spoken, App.spoken());
    }
}
