package com.hd.chinesesocial.common.view.azlist;

/**
 * One row of an AZ list: the value shown and the letter group it is filed under ("A" to "Z", or
 * "#" for names whose pinyin does not start with a letter).
 */
public class AZItemEntity<T> {
    private T value;
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
