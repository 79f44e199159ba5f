/*
 * Reads and writes app settings in the default SharedPreferences for the given context: a saved
 * word id and whether the keyboard is enabled. Writes go through apply, which commits them
 * asynchronously.
 */
package english.dot.swedish.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSettings {

    private SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }




    /**
     * Always reads the "wordID" entry whatever key is passed, and returns 0 when nothing has been
     * saved yet.
     */
    public int getWordId(String key) {
        return prefs.getInt("wordID",0);
    }
    public void setWordId( int value) {
        saveInt("wordID", value);
    }

    public void setKeyboardEnabled( boolean value) {
        saveBoolean("keyboard", value);
    }

    /**
     * Returns true when nothing has been saved yet.
     */
    public boolean isKeyboardEnabled() {
        return prefs.getBoolean("keyboard", true);
    }

}
