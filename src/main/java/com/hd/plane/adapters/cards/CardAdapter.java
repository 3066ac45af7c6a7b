/*
 * Binds each CardItem in items to a card_item view that shows its title and text, one row per item
 * in list order. items is public and mutable, and the adapter does not observe it, so a caller
 * that changes it must notify the adapter itself.
 */
package com.hd.plane.adapters.cards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.plane.R;

import java.util.ArrayList;

/**
 * Shows the cards in items, in order.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    public final ArrayList<CardItem> items = new ArrayList<CardItem>();
    private final LayoutInflater inflater;

    public CardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Finds the two text views once per inflated card, so binding does not search the view tree
     * again.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        CardHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.card_title);
            text = (TextView) view.findViewById(R.id.card_text);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        return new CardHolder(inflater.inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        holder.title.setText(items.get(position).title);
        holder.text.setText(items.get(position).text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
