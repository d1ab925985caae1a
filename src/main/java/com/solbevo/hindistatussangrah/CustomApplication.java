package com.solbevo.hindistatussangrah;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.solbevo.hindistatussangrah.model.StatusInfo;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.util.ArrayList;

public class CustomApplication extends Application {

    /**
     * Static, so the list is shared by the whole process and lives as long as the application.
     */
    public static ArrayList<StatusInfo> sharedItems = new ArrayList<>();

    protected void initAnalytics()
    {
        AppHelper.init();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = this.getApplicationContext();
        // Options come from string resources; the database URL is set here and also passed again
        // to initializeApp.
        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
        builder.setApplicationId(getString(R.string.google_app_id));
        builder.setApiKey(getString(R.string.google_api_key));
        builder.setStorageBucket(getString(R.string.google_storage_bucket));
        builder.setDatabaseUrl(getString(R.string.firebase_database_url));
        FirebaseOptions options = builder.build();
        // The default app (options from resources) is set up before the named app with explicit options.
        FirebaseApp.initializeApp(this);
        FirebaseApp.initializeApp(this,options,getString(R.string.firebase_database_url));
        // Runs after the initialization calls above.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        FlurryAgent.Builder flurryAgentBuilder = new FlurryAgent.Builder();
        flurryAgentBuilder.withLogEnabled(false);
        flurryAgentBuilder.build(this, getString(R.string.FlurryApikey));

        // The analytics helper is set up last, after the other SDK setup.
        initAnalytics();
    }

}
