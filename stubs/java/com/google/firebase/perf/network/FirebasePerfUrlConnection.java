// Stand-in for Firebase Performance: requests are not recorded, the connection is handed back.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
