/*
 * Checks that the user agent is made of the registered library versions separated by single
 * spaces, in any order, with no space at either end.
 */
package com.google.firebase.t;

import static org.junit.Assert.assertEquals;

import com.google.firebase.FirebaseApp;
import com.solbevo.hindistatussangrah.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/** The user agent lists the registered library versions. */
public class UserAgentTest extends AppTestBase {

    @Test
    public void userAgentJoinsRegisteredVersions() {
        String userAgent = FirebaseApp.getInstance().get(UserAgentPublisher.class).getUserAgent();
        assertEquals(new HashSet<>(Arrays.asList("hindi-status/1.0", "android-target/34")),
                new HashSet<>(Arrays.asList(userAgent.split(" "))));
        assertEquals(userAgent.trim(), userAgent);
    }
}
