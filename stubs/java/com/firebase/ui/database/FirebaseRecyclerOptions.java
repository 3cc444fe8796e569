// Stand-in for com.firebase.ui.database.FirebaseRecyclerOptions (FirebaseUI's database module needs
// firebase-database, which is not served by Maven Central): the query to list and how to turn each
// child into a model.
package com.firebase.ui.database;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;

public class FirebaseRecyclerOptions<T> {
    final DatabaseReference query;
    final SnapshotParser<T> parser;

    private FirebaseRecyclerOptions(DatabaseReference query, SnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public static class Builder<T> {
        private DatabaseReference query;
        private SnapshotParser<T> parser;

        @NonNull
        public Builder<T> setQuery(@NonNull DatabaseReference query, @NonNull SnapshotParser<T> parser) {
            this.query = query;
            this.parser = parser;
            return this;
        }

        @NonNull
        public FirebaseRecyclerOptions<T> build() {
            if (query == null) {
                throw new IllegalStateException("Must call setQuery() before calling build().");
            }
            return new FirebaseRecyclerOptions<>(query, parser);
        }
    }
}
