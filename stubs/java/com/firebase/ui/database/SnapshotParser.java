// Stand-in for com.firebase.ui.database.SnapshotParser (FirebaseUI's database module needs
// firebase-database, which is not served by Maven Central).
package com.firebase.ui.database;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {
    @NonNull
    T parseSnapshot(@NonNull DataSnapshot snapshot);
}
