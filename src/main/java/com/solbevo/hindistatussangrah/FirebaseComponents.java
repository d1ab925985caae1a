package com.solbevo.hindistatussangrah;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.t.c_2;
import com.google.firebase.t.h_2;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the heartbeat and user-agent components with every FirebaseApp; the manifest names it
 * for ComponentDiscoveryService.
 */
public class FirebaseComponents implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                com.google.firebase.q.d_2.b(),
                c_2.b(),
                h_2.a("hindi-status", "1.0"),
                h_2.b("android-target", (Context context) -> String.valueOf(context.getApplicationInfo().targetSdkVersion)));
    }
}
