// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry serves:
// a small working replacement that reads a node over HTTP as Firebase's REST interface does,
// GET <database URL>/<path>.json, from the default FirebaseApp's database URL.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    final String url;
    /** The persistence switch; kept as a flag, every read goes to the server. */
    boolean persistenceEnabled;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
        this.url = app.getOptions().getDatabaseUrl();
    }

    /** One instance per default app: a new app (a new process) gets a new database. */
    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    /** The reference at a path of slash-separated keys. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
