/*
 * Boots the app under Robolectric the way a launcher would. It resolves the package's launch
 * activity and builds it through setup, then builds whichever activity that one started, and
 * prints the resource entry name and text of four of that screen's text views. The second build
 * depends on the first activity having started its successor during its own setup.
 */
package english.dot.swedish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as Android's launcher does, and prints what the
 * main screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity declared in the manifest instead of naming the splash
        // class directly.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        intent = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int id : new int[]{R.id.toolheading, R.id.wordoftheday, R.id.wordofthedaymeaning, R.id.wordofthedaydate}) {
            System.out.println(context.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) main.findViewById(id)).getText());
        }
    }
}
