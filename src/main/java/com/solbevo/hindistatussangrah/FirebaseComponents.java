/*
 * Gives the component runtime four components: heartbeat info, the user-agent publisher, a fixed
 * "hindi-status/1.0" version entry, and a target SDK entry computed from Context.
 */
package com.solbevo.hindistatussangrah;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.q.DefaultHeartBeatInfo;
import com.google.firebase.t.DefaultUserAgentPublisher;
import com.google.firebase.t.LibraryVersionComponent;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the heartbeat and user-agent components with every FirebaseApp; the manifest names it
 * for ComponentDiscoveryService.
 */
public class FirebaseComponents implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // The lambda runs when the factory builds the component; for example targetSdkVersion 33
        // adds "android-target/33" to the user agent.
        return Arrays.asList(
                DefaultHeartBeatInfo.component(),
                DefaultUserAgentPublisher.component(),
                LibraryVersionComponent.create("hindi-status", "1.0"),
                LibraryVersionComponent.fromContext("android-target", (Context context) -> String.valueOf(context.getApplicationInfo().targetSdkVersion)));
    }
}
