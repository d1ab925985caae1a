/*
 * Adds nothing to the inherited Firebase instance ID service behavior.
 */
package com.solbevo.hindistatussangrah;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {
}
