package com.solbevo.hindistatussangrah;

import android.app.Application;
import android.content.Context;

import com.google.firebase.database.h_2;
import com.google.firebase.i_2;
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
        // to c_2.p.
        i_2.b_2 builder = new i_2.b_2();
        builder.c(getString(R.string.google_app_id));
        builder.b(getString(R.string.google_api_key));
        builder.e(getString(R.string.google_storage_bucket));
        builder.d(getString(R.string.firebase_database_url));
        i_2 options = builder.a();
        // c_2.n runs before c_2.p, which takes the explicit options.
        com.google.firebase.c_2.n(this);
        com.google.firebase.c_2.p(this,options,getString(R.string.firebase_database_url));
        // Runs after the initialization calls above.
        h_2.c().i(true);
        d.a.a.b_2.a flurryAgentBuilder = new d.a.a.b_2.a();
        flurryAgentBuilder.b(false);
        flurryAgentBuilder.a(this, getString(R.string.FlurryApikey));

        // The analytics helper is set up last, after the other SDK setup.
        initAnalytics();
    }

}
