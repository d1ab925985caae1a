// Stand-in for the Flurry analytics agent (not served by any registry): its builder keeps the
// settings and sends nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static class Builder {
        boolean logEnabled;
        String apiKey;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /** Starts the agent for the API key: here it only keeps the key. */
        public void build(Context context, String key) {
            apiKey = key;
        }
    }
}
