/*
 * Holds one dictionary row as getFavorites reads it, taking id, table id, word, meaning and
 * favorite in column order; only id, word and meaning have getters.
 */
package english.dot.swedish.model;

public class FavoriteWord {
    int id, favorite, tableId;
    String word, meaning;

    public FavoriteWord(int id, int table_id, String word, String meaning, int favorite) {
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

}
