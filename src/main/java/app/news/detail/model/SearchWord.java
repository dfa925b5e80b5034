/*
 * A plain pair of a search word's text and its id; the no-arg constructor leaves both null.
 */
package app.news.detail.model;

/**
 * 搜索词实体。
 */
public class SearchWord {
    public String word;
    public String wordId;

    public SearchWord() {
    }

    public SearchWord(String word, String wordId) {
        this.word = word;
        this.wordId = wordId;
    }
}
