/*
 * An immutable pair of strings that CardAdapter shows as one card's title and body.
 */
package com.hd.plane.adapters.cards;

/**
 * One card: a title and its text.
 */
public class CardItem {
    public final String title;
    public final String text;

    public CardItem(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
