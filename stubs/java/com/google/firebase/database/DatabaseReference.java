// Stand-in for Firebase Realtime Database's DatabaseReference: a path below the database URL.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;
    /** keepSynced; kept as a flag. */
    boolean synced;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(database, path + "/" + childPath);
    }

    public void keepSynced(boolean keepSynced) {
        synced = keepSynced;
    }

    /**
     * Reads this node on a background thread and hands the result, or the error, to the listener
     * on the main thread. The data served here does not change, so it is read once.
     */
    public void addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final DataSnapshot snapshot = new DataSnapshot(JsonValues.parse(read()));
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                final DatabaseError error = new DatabaseError("Failed to read " + path + ": " + e.getMessage(), e);
                main.post(() -> listener.onCancelled(error));
            }
        }, "database-read").start();
    }

    private String read() throws IOException {
        String base = database.url.endsWith("/") ? database.url : database.url + "/";
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path + ".json").openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
