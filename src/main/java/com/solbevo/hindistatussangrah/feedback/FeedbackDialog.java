package com.solbevo.hindistatussangrah.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks for feedback: rate the app on its store page, or write to the given address.
 */
public class FeedbackDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keys are those written by FeedbackDialogBuilder; "email" is present only if setEmail was
        // called.
        final Bundle args = getArguments();
        final Activity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(args.getString("app_name"))
                .setMessage("Do you like the app? Tell us.")
                .setPositiveButton("Rate", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + args.getString("package_name")))))
                .setNegativeButton("Write to us", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + args.getString("email")))))
                .create();
    }

    public static class FeedbackDialogBuilder {
        private final Bundle args = new Bundle();

        public FeedbackDialogBuilder(String packageName, String appName) {
            args.putString("package_name", packageName);
            args.putString("app_name", appName);
        }

        /**
         * Returns the builder so calls can be chained before build.
         */
        public FeedbackDialogBuilder setEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public FeedbackDialog build() {
            FeedbackDialog dialog = new FeedbackDialog();
            // Arguments must be set before the fragment is attached, which is why they are set
            // right after construction.
            dialog.setArguments(args);
            return dialog;
        }
    }
}
