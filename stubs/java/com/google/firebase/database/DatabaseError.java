// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served by Maven
// Central). The in-memory database never cancels a listener, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
