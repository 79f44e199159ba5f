/*
 * Holds the dictionary row that getWordDetail or getRandomWord returns, taking id, table id, word,
 * meaning and favorite in column order; getters expose every field except tableId.
 */
package english.dot.swedish.model;

public class WordDetail {
    int id, favorite, tableId;
    String word, meaning;

    public WordDetail(int id, int table_id, String word, String meaning, int favorite) {
        this.id = id;
        this.tableId = table_id;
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
