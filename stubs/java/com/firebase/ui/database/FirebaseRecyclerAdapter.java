// Stand-in for com.firebase.ui.database.FirebaseRecyclerAdapter (FirebaseUI's database module needs
// firebase-database, which is not served by Maven Central). After startListening() the rows are the
// query's children in key order, each parsed by the options' SnapshotParser, renewed on every change
// until stopListening().
package com.firebase.ui.database;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseRecyclerOptions<T> options;
    private final List<T> items = new ArrayList<>();
    private boolean listening;
    private ValueEventListener listener;

    public FirebaseRecyclerAdapter(@NonNull FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (listening) {
            return;
        }
        listening = true;
        listener = options.query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                items.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    items.add(options.parser.parseSnapshot(child));
                }
                // Each change rebuilds every row and calls notifyDataSetChanged, unlike
                // FirebaseUI, which reports per-row inserts, changes, moves and removals.
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    public void stopListening() {
        listening = false;
        options.query.removeEventListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, items.get(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
