/*
 * Holds static lookup data that is filled once when the class loads: a list of letter strings, a
 * list of drawable resource ids and an array of labels. Callers read the public static fields
 * directly and can change them, since none of them is final or copied.
 */
package english.dot.swedish.f;

import english.dot.swedish.R;

import java.util.ArrayList;

public class KeyboardData {

    /**
     * Holds 38 one-letter strings in the order they are added, from ی at index 0 to آ at index 37.
     */
    public static ArrayList<String> letters = new ArrayList<>();

    public static ArrayList<Integer> letterImages;

    /**
     * Twelve empty strings, one for each of the twelve ids in letterImages.
     */
    public static String[] labels = {"", "", "", "", "", "", "", "", "", "", "", ""};

    static {
        letters.add("ی");
        letters.add("و");
        letters.add("ه");
        letters.add("ن");
        letters.add("م");

        letters.add("ل");
        letters.add("ګ");
        letters.add("ک");
        letters.add("ق");
        letters.add("ف");

        letters.add("غ");
        letters.add("ع");
        letters.add("ظ");
        letters.add("ط");
        letters.add("ض");

        letters.add("ص");
        letters.add("ښ");
        letters.add("ش");
        letters.add("س");
        letters.add("ژ");

        letters.add("ږ");
        letters.add("ړ");
        letters.add("ز");
        letters.add("ر");
        letters.add("ډ");

        letters.add("د");
        letters.add("څ");
        letters.add("ځ");
        letters.add("خ");
        letters.add("ح");

        letters.add("چ");
        letters.add("ج");
        letters.add("ټ");
        letters.add("ت");
        letters.add("پ");

        letters.add("ب");
        letters.add("ا");
        letters.add("آ");



        // Holds twelve drawable ids in the order they are added, so index 0 is
        // R.drawable.invitation and index 11 is R.drawable.dummy_ae_5c.
        letterImages = new ArrayList<>();

        letterImages.add(R.drawable.invitation);
        letterImages.add(R.drawable.dummy_ae_a1);
        letterImages.add(R.drawable.dummy_ae_ab);
        letterImages.add(R.drawable.dummy_ae_a7);

        letterImages.add(R.drawable.dummy_ae_67);
        letterImages.add(R.drawable.dummy_ae_68);
        letterImages.add(R.drawable.dummy_ae_6a);
        letterImages.add(R.drawable.dummy_ae_8c);

        letterImages.add(R.drawable.dummy_ae_69);
        letterImages.add(R.drawable.dummy_ae_93);
        letterImages.add(R.drawable.dummy_ae_5d);
        letterImages.add(R.drawable.dummy_ae_5c);


    }
}
