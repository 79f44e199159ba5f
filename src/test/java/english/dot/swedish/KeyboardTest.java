/*
 * Drives MainActivity's custom keyboard by handing key codes straight to the KeyboardView's action
 * listener, then checks the edited field, the search list and the layout shown; a layout is
 * recognised by the code of its first key. Each test gets a fresh MainActivity in start() and
 * focuses a field first so keys land there. press() idles the main looper after every key, so
 * searches and visibility changes have run before any assertion.
 */
package english.dot.swedish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import english.dot.swedish.f.AppSettings;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    // First key code of each layout XML.
    private static final int CAPITAL = 'Q', LOWER = 'q', NUMERIC = '1', NUMERIC_PS = 1777, PASHTO = 1570, PASHTO2 = 1588;
    /**
     * Command keys rather than characters: the negative codes and three larger custom codes that
     * the listener acts on instead of inserting.
     */
    private static final int LANGUAGE = -1, NUMBERS = -2, CLOSE = -3, SHIFT = -4, DELETE = -5, ENTER = -7,
            LEFT = 55002, RIGHT = 55003, CLEAR = 55006;

    private MainActivity main;

    @Before
    public void start() {
        main = App.main();
    }

    @Test
    public void keySwitchSavesTheSettingAndRestartsWithoutThenWithTheKeyboard() {
        assertEquals("Off Custom Keyboard", text(R.id.switchtext));
        assertTrue(((Switch) main.findViewById(R.id.keyswitch)).isChecked());
        // Toggling saves the setting and finishes this activity; App.open then builds the
        // MainActivity it started as the restarted screen.
        App.click(main, R.id.keyswitch);
        assertFalse(new AppSettings(main).isKeyboardEnabled());
        assertTrue(main.isFinishing());
        main = App.open(main, MainActivity.class);
        assertEquals("On Custom Keyboard", text(R.id.switchtext));
        // With the keyboard disabled the KeyboardView has no action listener, so keys() returns
        // null and tapping the field leaves the view hidden.
        assertNull(keys());
        App.click(main, R.id.tooledengsearch);
        assertFalse(App.shown(main, R.id.keyboardview));

        App.click(main, R.id.keyswitch);
        assertTrue(new AppSettings(main).isKeyboardEnabled());
        assertTrue(main.isFinishing());
        main = App.open(main, MainActivity.class);
        assertEquals("Off Custom Keyboard", text(R.id.switchtext));
        assertEquals(CAPITAL, layout());
    }

    @Test
    public void typingStartsInCapitalsAndSearchesAsTyped() {
        focus(R.id.tooledengsearch);
        assertEquals(CAPITAL, layout());
        // Typing starts in capitals for one letter only: after 'C' the layout drops to lower case
        // for the rest of the word.
        press('C');
        assertEquals(LOWER, layout());
        press('a', 't');
        assertEquals("Cat", text(R.id.tooledengsearch));
        assertTrue(App.shown(main, R.id.searchlistword));
        assertFalse(App.shown(main, R.id.cardViewWordDetail));
        assertEquals(1, ((ListView) main.findViewById(R.id.searchlistword)).getAdapter().getCount());
    }

    @Test
    public void cursorDeleteClearAndEnterEditTheFocusedField() {
        EditText field = focus(R.id.tooledengsearch);
        // Trace: after "Cat" the cursor is at 3; four LEFTs stop at 0, and DELETE at position 0
        // has nothing before it, so the text is unchanged.
        press('C', 'a', 't', LEFT, LEFT, LEFT, LEFT, DELETE);
        assertEquals("Cat", field.getText().toString());
        assertEquals(0, field.getSelectionStart());
        // RIGHT moves to 1, and 'h' makes "Chat" with the cursor at 2. Three RIGHTs stop at the
        // end, 4, and DELETE removes the 't' before it, leaving "Cha" at 3; ENTER then leaves the
        // result list hidden.
        press(RIGHT, 'h', RIGHT, RIGHT, RIGHT, DELETE, ENTER);
        assertEquals("Cha", field.getText().toString());
        assertEquals(3, field.getSelectionStart());
        assertFalse(App.shown(main, R.id.searchlistword));
        // DELETE works like backspace: from 2 it removes the 'h' at index 1, giving "Ca" with the
        // cursor at 1 and two matches.
        press(LEFT, DELETE);
        assertEquals("Ca", field.getText().toString());
        assertEquals(1, field.getSelectionStart());
        assertEquals(2, ((ListView) main.findViewById(R.id.searchlistword)).getAdapter().getCount());
        press(CLEAR);
        assertEquals("", field.getText().toString());
        assertFalse(App.shown(main, R.id.searchlistword));
        assertTrue(App.shown(main, R.id.cardViewWordDetail));
    }

    @Test
    public void languageKeySwitchesToPashtoSearchAndBack() {
        focus(R.id.tooledengsearch);
        // The language key swaps in the Pashto layout and also flips the radio choice, heading and
        // visible field, moving focus to that field so later keys go there.
        press(LANGUAGE);
        assertEquals(PASHTO, layout());
        assertTrue(((RadioButton) main.findViewById(R.id.toolradiourdu)).isChecked());
        assertEquals(main.getString(R.string.dictionarypa), text(R.id.toolheading));
        assertTrue(App.shown(main, R.id.tooledurdusearch));
        assertSame(main.findViewById(R.id.tooledurdusearch), main.getWindow().getCurrentFocus());
        press("کتاب".chars().toArray());
        assertEquals("کتاب", text(R.id.tooledurdusearch));
        assertTrue(App.shown(main, R.id.searchlistword));
        assertEquals(1, ((ListView) main.findViewById(R.id.searchlistword)).getAdapter().getCount());

        press(LANGUAGE);
        assertTrue(((RadioButton) main.findViewById(R.id.toolradioeng)).isChecked());
        assertEquals(main.getString(R.string.dictionary), text(R.id.toolheading));
        assertTrue(App.shown(main, R.id.tooledengsearch));
        assertFalse(App.shown(main, R.id.tooledurdusearch));
    }

    @Test
    public void shiftAndNumericKeysSwitchLayoutsInBothLanguages() {
        focus(R.id.tooledengsearch);
        // Each pair is a key and the layout expected after it: SHIFT toggles between the current
        // language's two letter layouts, and NUMBERS toggles into its numeric layout and back.
        int[][] steps = {
            {SHIFT, LOWER}, {SHIFT, CAPITAL}, {NUMBERS, NUMERIC}, {NUMBERS, CAPITAL},
            {LANGUAGE, PASHTO}, {SHIFT, PASHTO2}, {SHIFT, PASHTO}, {NUMBERS, NUMERIC_PS}, {NUMBERS, PASHTO}};
        for (int[] step : steps) {
            press(step[0]);
            assertEquals("after key " + step[0], step[1], layout());
        }
    }

    /** The mended fault: back in English the capital layout must match capsOn. */
    @Test
    public void backFromPashtoShowsTheCapitalLayoutThatShiftLowers() {
        focus(R.id.tooledengsearch);
        press('C');
        assertEquals(LOWER, layout());
        // After 'C' the one-shot capitals have ended, so a round trip through Pashto must bring
        // back the capital layout together with the shift state that matches it.
        press(LANGUAGE, LANGUAGE);
        assertEquals(CAPITAL, layout());
        press(SHIFT);
        assertEquals(LOWER, layout());
        press(SHIFT);
        // Presses whatever the first key of the shown layout is, here 'Q' in capitals, which types
        // "Q" and drops back to lower case.
        press(layout());
        assertEquals("Q", text(R.id.tooledengsearch));
        assertEquals(LOWER, layout());

        App.click(main, R.id.toolradiourdu);
        App.click(main, R.id.toolradioeng);
        assertEquals(CAPITAL, layout());
        press(SHIFT);
        assertEquals(LOWER, layout());
    }

    @Test
    public void closeKeyAndBackHideTheKeyboardThenBackAsksToExit() {
        focus(R.id.tooledengsearch);
        App.click(main, R.id.tooledengsearch);
        assertTrue(App.shown(main, R.id.keyboardview));
        press(CLOSE);
        assertFalse(App.shown(main, R.id.keyboardview));

        App.click(main, R.id.tooledengsearch);
        assertTrue(App.shown(main, R.id.keyboardview));
        // While the keyboard is showing, back only hides it; the latest dialog may be null if none
        // was ever made. A second back, with the keyboard already hidden, brings up the exit
        // dialog.
        main.onBackPressed();
        App.idle();
        assertFalse(App.shown(main, R.id.keyboardview));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        main.onBackPressed();
        App.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private EditText focus(int id) {
        EditText field = main.findViewById(id);
        field.requestFocus();
        assertSame(field, main.getWindow().getCurrentFocus());
        return field;
    }

    private void press(int... codes) {
        for (int code : codes) {
            keys().onKey(code, null);
            App.idle();
        }
    }

    private OnKeyboardActionListener keys() {
        try {
            // getOnKeyboardActionListener is protected on KeyboardView, so it is read by
            // reflection. The result is null when no listener was set, and reflection failures
            // become assertion errors that fail the test.
            Method get = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
            get.setAccessible(true);
            return (OnKeyboardActionListener) get.invoke(main.findViewById(R.id.keyboardview));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private int layout() {
        return ((KeyboardView) main.findViewById(R.id.keyboardview)).getKeyboard().getKeys().get(0).codes[0];
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
