/*
 * Binds a copy of a person list to RecyclerView rows and forwards row taps to listeners in
 * AdapterView form. Each row shows the name, the bought count over the gift count, and the
 * deadline as a date.
 */
package it.xabaras.android.giftlist.xmas.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.beans.Persona;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of persons: name, bought/total gifts and deadline.
 */
public class PersoneListAdapter extends RecyclerView.Adapter {

    public final ArrayList<Persona> persone = new ArrayList<>();
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;

    public PersoneListAdapter(Context context, List<Persona> list) {
        // Copies the list, so later changes to the caller's list are not seen; a null list gives
        // an empty adapter.
        if (list != null) persone.addAll(list);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public Persona getItem(int position) {
        return persone.get(position);
    }

    @Override
    public int getItemCount() {
        return persone.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_person, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Persona persona = persone.get(position);
        // A null or zero deadline shows as blank; any other value is formatted in the default
        // locale's date style.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.txtNome)).setText(persona.nome);
        ((TextView) row.findViewById(R.id.txtBought)).setText(persona.comprati + "/" + persona.regali);
        ((TextView) row.findViewById(R.id.txtDeadline)).setText(persona.deadline == null || persona.deadline == 0 ? ""
                : DateFormat.getDateInstance().format(persona.deadline));
        // The listener is read at tap time, so it can be set after binding. The parent is passed
        // as null, and the bound position is given as both the position and the id.
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(null, v, position, position);
        });
        // With no long-click listener set, the long click is reported as not handled.
        row.setOnLongClickListener(v -> onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(null, v, position, position));
    }
}
