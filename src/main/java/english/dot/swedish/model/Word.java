/*
 * Holds one dictionary row returned by getWordsById or searchWords, with constructor arguments in
 * column order; tableId is stored but has no getter, the other four fields do.
 */
package english.dot.swedish.model;

public class Word {
    int id, favorite, tableId;
    String word, meaning;

    public Word(int id, int table_id, String word, String meaning, int favorite) {
        this.id = id;
        tableId = table_id;
        this.word = word;
        this.meaning =meaning;
        this.favorite = favorite;
    }
    public int getId() {
        return id;
    }



    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
    public int getFavorite() {
        return favorite;
    }
}
