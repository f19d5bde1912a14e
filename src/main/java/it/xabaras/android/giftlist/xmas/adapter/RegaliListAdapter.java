/*
 * Binds a copy of a gift list to RecyclerView rows and forwards row taps to listeners in
 * AdapterView form. Each row shows the gift name, its price as currency, and a text for its bought
 * and delivered state.
 */
package it.xabaras.android.giftlist.xmas.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of gifts: name, price, and whether it is bought and delivered.
 */
public class RegaliListAdapter extends RecyclerView.Adapter {

    public final ArrayList<Regalo> items = new ArrayList<>();
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;

    public RegaliListAdapter(List<Regalo> list) {
        // Copies the list, so later changes to the caller's list are not seen; a null list gives
        // an empty adapter.
        if (list != null) items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Regalo regalo = items.get(position);
        // The price uses the default locale's currency format.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.txtRegalo)).setText(regalo.regalo);
        ((TextView) row.findViewById(R.id.txtPrezzo)).setText(NumberFormat.getCurrencyInstance().format(regalo.prezzo));
        // The delivered word comes with a leading space, and trim removes it when the gift is not
        // bought. Bought and delivered gives both words with one space; only delivered gives just
        // the delivered word; neither gives an empty text.
        String state = (regalo.comprato ? row.getContext().getString(R.string.lblComprato) : "")
                + (regalo.consegnato ? " " + row.getContext().getString(R.string.delivered) : "");
        ((TextView) row.findViewById(R.id.txtBought)).setText(state.trim());
        // The listener is read at tap time. The parent is passed as null, and the bound position
        // is given as both the position and the id.
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(null, v, position, position);
        });
        // With no long-click listener set, the long click is reported as not handled.
        row.setOnLongClickListener(v -> onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(null, v, position, position));
    }
}
