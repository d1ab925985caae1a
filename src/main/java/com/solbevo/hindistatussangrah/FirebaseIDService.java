package com.solbevo.hindistatussangrah;

import com.google.firebase.iid.n;

/**
 * Adds nothing of its own; all behavior is inherited unchanged.
 */
public class FirebaseIDService extends n {
}
