package english.dot.swedish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as its launcher does and follows it from screen to screen. */
final class App {

    private App() {
    }

    /** DicSplashActivity, then the MainActivity it starts. */
    static MainActivity main() {
        // AsyncTask work runs inline on the calling thread. Work the activities start is then done
        // before the next step looks at the screen.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Activity splash = Robolectric.buildActivity(DicSplashActivity.class).setup().get();
        return open(splash, MainActivity.class);
    }

    /** Brings up the next activity that from started, checked to be of the given type. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // This takes the intent out of the queue, so each started activity can be opened once.
        // Null means nothing was started, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Posted main-looper work from the lifecycle calls runs before callers read any views.
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
