package english.dot.swedish.listener;

/**
 * Callbacks from CustomKeyboard. onLanguageChanged gets true on switching to English and false on
 * switching to Pashto.
 */
public interface LanguageChangeListener {
    // called when the keyboard language changes
    void onLanguageChanged(boolean englishEnabled);

    // called when the input field is clicked
    void onInputClicked();

    // call when enter key is pressed
    void onEnterPressed();

    // called with the new input length after a backspace
    void onTextLengthChanged(int length);
}
