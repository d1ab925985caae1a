// Stand-in for the Flurry analytics agent (not served by any registry): its builder keeps the
// settings and sends nothing.
package d.a.a;

import android.content.Context;

public class b_2 {
    public static class a {
        boolean logEnabled;
        String apiKey;

        /** Log switch. */
        public a b(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /** Starts the agent for the API key: here it only keeps the key. */
        public void a(Context context, String key) {
            apiKey = key;
        }
    }
}
