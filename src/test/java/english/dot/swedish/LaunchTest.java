/*
 * Checks startup: the splash finishes itself and starts MainActivity, and the word of the day
 * comes from the bundled database. It also checks that the database copy is made once, so later
 * launches keep earlier changes.
 */
package english.dot.swedish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import english.dot.swedish.database.WordDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashHandsOverToMainWithTheDatabaseOpen() {
        Activity splash = Robolectric.buildActivity(DicSplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        MainActivity main = App.open(splash, MainActivity.class);
        String word = ((TextView) main.findViewById(R.id.wordoftheday)).getText().toString();
        // The shown word must be found exactly once across the two search modes, 1 and 2.
        assertEquals(1, new WordDatabase(main).searchWords(word, 1).size() + new WordDatabase(main).searchWords(word, 2).size());
    }

    @Test
    public void databaseIsCopiedOnceAndKeepsChanges() {
        MainActivity main = App.main();
        WordDatabase database = new WordDatabase(main);
        int id = database.searchWords("cat", 1).get(0).getId();
        database.setFavorite(id, 1);
        // A second launch must not recopy the database over the changed favorite flag.
        App.main();
        assertEquals(1, new WordDatabase(main).getWordDetail(id).getFavorite());
    }

    @Test
    public void databaseIsCopiedToTheHelpersOwnFile() {
        File file = App.main().getDatabasePath("database.sqlite");
        // No stray file whose path repeats the database name exists beside it.
        assertFalse(new File(file.getPath() + "database.sqlite").exists());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The copy opened at getDatabasePath holds all 14 rows of the dictionary table.
        assertEquals(14, DatabaseUtils.queryNumEntries(copy, "dictionary"));
        copy.close();
    }
}
