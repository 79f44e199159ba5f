/*
 * Runs an in-app KeyboardView in place of the system soft keyboard for bound EditText fields,
 * swapping among english_view, english_capital_view, pashto_view, pashto_view2 and the numeric
 * layouts. The constructor attaches the view and keeps the system keyboard hidden; bindEditText
 * makes focus, click and touch show or hide the custom view. Each key reaches the anonymous
 * listener, which edits the focused EditText and tracks the layout with boolean flags that
 * setKeyboardLayout resets. Language, enter, click and backspace events go out through the
 * LanguageChangeListener.
 */
package english.dot.swedish.ui;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import english.dot.swedish.R;
import english.dot.swedish.listener.LanguageChangeListener;

public class CustomKeyboard {

    private KeyboardView keyboardView;
    private Activity activity;
    /**
     * True when English letters should come from english_capital_view; shift, auto-caps and
     * setKeyboardLayout change it, and leaving pashto or numeric mode reads it.
     */
    private boolean capsOn = true;
    private LanguageChangeListener callback;
    /**
     * False means the next focus change is ignored; setKeyboardLayout sets it false for non-pashto
     * layouts, so one focus change after each such switch is swallowed.
     */
    private boolean focusInitialized = false;
    /**
     * True while numeric_view or numeric_view_urdu is shown; the next numeric key then restores
     * the letter layout.
     */
    private boolean numericMode = false;
    private boolean altSymbolMode = false;
    /**
     * One-shot auto capitals: the first letter typed on the capital English layout drops to lower
     * case and clears this; only setKeyboardLayout with a non-pashto layout sets it again.
     */
    private boolean autoCapsPending = true;
    private boolean pashtoMode = false;
    private boolean pashtoShifted = false;


    /**
     * viewId must name a KeyboardView in the activity's current layout and layoutId the keyboard
     * XML shown first; key previews are turned off.
     */
    public CustomKeyboard(LanguageChangeListener callback, Activity activity,
                          int viewId, int layoutId) {
        this.callback = callback;
        capsOn = true;
        this.activity = activity;
        keyboardView = (KeyboardView) this.activity.findViewById(viewId);
        keyboardView.setKeyboard(new Keyboard(this.activity, layoutId));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyboardListener);
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


    }

    /**
     * The id must name an EditText in the activity; focus, click and touch listeners set on it
     * earlier are replaced.
     */
    public void bindEditText(int editTextId) {
        EditText edittext = (EditText) activity.findViewById(editTextId);

        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                //wait to initialize  view completely then can open key board
                if (!focusInitialized) {
                    focusInitialized = true;
                } else if (hasFocus) {
                    // After that first call, gaining focus shows the custom keyboard and losing it
                    // hides it.
                    showKeyboard(v);
                } else {
                    hideKeyboard();
                }
            }
        });
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks show the keyboard even when the field already has focus, where no focus
                // change would fire.
                callback.onInputClicked();
                showKeyboard(v);
            }
        });

        edittext.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The field still places its cursor from the touch while TYPE_NULL keeps that
                // handling from opening the system keyboard.
                EditText edittext = (EditText) v;
                int inType = edittext.getInputType();       // Backup the input type
                edittext.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
                edittext.onTouchEvent(event);               // Call native handler
                edittext.setInputType(inType);              // Restore input type
                return true; // Consume touch event
            }
        });

        // Disable suggestions
        edittext.setInputType(edittext.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

    }

    public void showKeyboard(View v) {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        // With a null view only the custom keyboard is shown; otherwise the system keyboard for
        // that window is also dismissed.
        if (v != null) ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public boolean isKeyboardVisible() {
        return (keyboardView.getVisibility() == View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    private KeyboardView.OnKeyboardActionListener keyboardListener = new KeyboardView.OnKeyboardActionListener() {

        // These values must match the key codes in the keyboard XML layouts; the cursor and focus
        // keys use the 55000 range, and any code not listed here is typed as a character.
        public final static int CODE_CLOSE = -3;
        public final static int CODE_LANGUAGE = -1;
        public final static int CODE_NUMERIC = -2;
        public final static int CODE_SYMBOL = -6;
        public final static int CODE_DELETE = -5, CODE_MOVE_LEFT = 55002, CODE_MOVE_RIGHT = 55003, CODE_MOVE_HOME = 55001,
                CODE_MOVE_END = 55004, CODE_MOVE_NEXT = 55000, CODE_MOVE_PREVIOUS = 55005, CODE_CLEAR = 55006, CODE_SHIFT = -4, CODE_ENTER = -7;

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Vibrator vibrator = (Vibrator) CustomKeyboard.this.activity.getSystemService(Context.VIBRATOR_SERVICE);
            View focusCurrent = CustomKeyboard.this.activity.getWindow().getCurrentFocus();
            // Keys are dropped when no view has focus; a focused view must be an EditText for the
            // cast.
            if (focusCurrent == null) return;
            EditText edittext = (EditText) focusCurrent;

            Editable editable = edittext.getText();
            // Cursor position, or the start of a selection, where deletes and inserts happen.
            int start = edittext.getSelectionStart();

            //close keyboard
            if (primaryCode == CODE_CLOSE) {
                hideKeyboard();
            }

            // handle backspace
            else if (primaryCode == CODE_DELETE) {
                // For "abc" with the cursor at 3 this removes "c" and reports 2; at position 0
                // nothing is deleted but the current length is still reported.
                if (editable != null && start > 0)
                    editable.delete(start - 1, start);
                callback.onTextLengthChanged(editable.length());

            }

            //clear input text
            else if (primaryCode == CODE_CLEAR) {
                if (editable != null) editable.clear();
            }
            //move cursor left
            else if (primaryCode == CODE_MOVE_LEFT) {

                if (start > 0) edittext.setSelection(start - 1);

            } else if (primaryCode == CODE_MOVE_RIGHT) {
                if (start < edittext.length()) edittext.setSelection(start + 1);
            }
            // move cursor to start
            else if (primaryCode == CODE_MOVE_HOME) {

                edittext.setSelection(0);

            } else if (primaryCode == CODE_MOVE_END) {
                edittext.setSelection(edittext.length());

            } else if (primaryCode == CODE_MOVE_NEXT) {
                View focusNew = edittext.focusSearch(View.FOCUS_RIGHT);
                if (focusNew == null) return;
                focusNew.requestFocus();

            }
            //move focus to the view on the left
            else if (primaryCode == CODE_MOVE_PREVIOUS) {
                View focusNew = edittext.focusSearch(View.FOCUS_LEFT);
                if (focusNew == null) return;
                focusNew.requestFocus();

            }
            //handle shift
            else if (primaryCode == CODE_SHIFT) {
                //handle shift on pashto keyboard

                if (pashtoMode) {
                    // In pashto mode shift flips between the two pashto layouts and leaves capsOn
                    // untouched.
                    if (pashtoShifted) {
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.pashto_view));
                        pashtoShifted = false;

                    } else {
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.pashto_view2));
                        pashtoShifted = true;

                    }
                }
                else if (capsOn) {
                    // English shift toggles case: capital to english_view with capsOn false, or
                    // back again.
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));
                    capsOn = false;

                } else {


                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.english_capital_view));
                    capsOn = true;
                }
                numericMode = false;

            }

            //handle language change between english and pashto
            else if (primaryCode == CODE_LANGUAGE) {
                // Returning to English restores the case capsOn remembers, and pashto always
                // starts on pashto_view; the callback gets true for English and false for pashto.
                if (pashtoMode) {
                    // set english lowe or capital view based on current case
                    if (capsOn) keyboardView.setKeyboard(new Keyboard(activity, R.xml.english_capital_view));
                    else keyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));
                    pashtoMode = false;
                    callback.onLanguageChanged(true);
                } else {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.pashto_view));
                    pashtoMode = true;
                    pashtoShifted = false;
                    callback.onLanguageChanged(false);
                }
                numericMode = false;

            }
            //handle number and symbol mode change in all views
            else if (primaryCode == CODE_NUMERIC) {

                // The numeric key toggles: from a numeric layout it returns to the letter layout
                // the flags describe, otherwise it opens numeric_view_urdu in pashto mode or
                // numeric_view in English.
                if (numericMode) {

                    if (pashtoMode)
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.pashto_view));
                    else if (capsOn)
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.english_capital_view));
                    else keyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));
                    numericMode = false;
                    // Back on pashto_view, so the shifted flag has to match it.
                    pashtoShifted = false;
                } else {

                    // set pashto or english numberic keyboard
                    if (pashtoMode)
                        keyboardView.setKeyboard(new Keyboard(activity, R.xml.numeric_view_urdu));
                    else keyboardView.setKeyboard(new Keyboard(activity, R.xml.numeric_view));
                    numericMode = true;
                }

                // handle normal and additional symbol mode for number keyboard
            } else if (primaryCode == CODE_SYMBOL) {
                // The symbol key does nothing while pashto mode is on.
                if (pashtoMode) return;
                if (altSymbolMode) {

                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.numeric_view));
                    altSymbolMode = false;

                }

            }
            //notify the listener that enter was pressed
            else if (primaryCode == CODE_ENTER) {

                callback.onEnterPressed();
            }
            // insert the typed character
            else {

                vibrator.vibrate(15);
                // The (char) cast keeps only the low 16 bits, so a code must be a single UTF-16
                // unit.
                editable.insert(start, Character.toString((char) primaryCode));

                // Turn the shift off after the first letter typed, set shift
                // icon form shifted to normal and update the view after shift off
                if (autoCapsPending && capsOn && !pashtoMode && !numericMode) {
                    // For a first typed "H" on english_capital_view this switches to english_view
                    // with capsOn false; a later shift back to capitals stays until shift is
                    // pressed again, since autoCapsPending remains false.
                    autoCapsPending = false;
                    capsOn = false;
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));

                }
            }

        }

        // The remaining listener callbacks are required by the interface and do nothing here.
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };


    //switch keyboard layout and reset keyboard state
    public void setKeyboardLayout(int layout) {

        // Passing pashto_view enters unshifted pashto mode and arms focus handling, keeping capsOn
        // and numericMode; any other layout resets to English with capsOn and autoCapsPending true
        // and numericMode false, whatever that layout is, and disarms the next focus change.
        if (R.xml.pashto_view == layout) {
            focusInitialized = true;
            pashtoMode = true;
            pashtoShifted = false;
        } else {
            focusInitialized = false;
            pashtoMode = false;
            autoCapsPending = true;
            capsOn=true;
            numericMode = false;
        }
        keyboardView.setKeyboard(new Keyboard(activity, layout));

    }

}
