package english.dot.swedish.model;

/**
 * One quote row, built from its first four columns as strings: id, text, letter and bookmark flag.
 */
public class Idiom {
    String id, word, category, favorite;

    /**
     * Values are stored as given, with nothing parsed or checked. A null column reaches the
     * getters as null.
     */
    public Idiom(String id, String word, String category, String favorite) {
        this.id = id;
        this.word = word;
        this.category = category;
        this.favorite = favorite;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getFavorite() {
        return favorite;
    }
}
