/*
 * Checks the heartbeat bookkeeping of the app's FirebaseApp. The first request of a day for a tag
 * is due as an SDK beat, and the first request of the day overall also carries the global beat. A
 * repeat is not due until a day has passed.
 */
package com.google.firebase.q;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.solbevo.hindistatussangrah.AppTestBase;

import org.junit.Test;

/** The heartbeat component that the app's FirebaseApp hands out. */
public class HeartBeatTest extends AppTestBase {

    @Test
    public void heartbeatsAreDueOncePerDayPerTagAndGlobally() {
        HeartBeatInfo heartBeat = FirebaseApp.getInstance().get(HeartBeatInfo.class);
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartBeat.getHeartBeatCode("fire-db"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartBeat.getHeartBeatCode("fire-db"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartBeat.getHeartBeatCode("fire-analytics"));

        // A day later: move every stored heartbeat back by a day
        SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            // 24 hours is 86,400,000 milliseconds; older stored times make both the tag beat and
            // the global beat due again.
            editor.putLong(key, prefs.getLong(key, 0) - 24L * 60 * 60 * 1000);
        }
        editor.commit();
        // fire-analytics now takes the global beat, so fire-db after it is only due for itself.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartBeat.getHeartBeatCode("fire-analytics"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartBeat.getHeartBeatCode("fire-db"));
    }
}
