/*
 * Drives the launch path under Robolectric: the splash screen, the screen it starts, then the
 * jokes tab. Each stage waits for a condition through the waitFor and nextStarted helpers of
 * AppTestBase. show then prints a line with the toolbar title, the loading title and the list
 * texts, and writes a PNG of the window. items and collect walk the view tree to gather those list
 * texts.
 */
package com.solbevo.hindistatussangrah;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: runs the app under Robolectric as a user starts it from the launcher,
 * with the stand-in data server (AppTestBase serves it), and prints each screen it reaches with a screenshot under
 * target/screens/. Run it with: mvn test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // Granted before the splash starts, so any permission check in the app finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash, "1-splash");
        // The splash hands over through a started intent; it is captured here and used to build
        // the next screen with the same extras.
        Intent next = nextStarted(splash);
        show(splash, "2-splash-done");

        FragmentList home = Robolectric.buildActivity(FragmentList.class, next).setup().get();
        // The home grid fills only after the served data arrives, so this waits for at least one
        // row text.
        waitFor(() -> items(home).size() > 0);
        show(home, "3-home");
        home.bottomNavigation.setSelectedItemId(R.id.navigation_dashboard);
        // The jokes tab hides the spinner after its read, whether that read succeeds or fails.
        waitFor(() -> home.spinKitView.getVisibility() != View.VISIBLE);
        show(home, "4-jokes");
    }

    /** The texts of the visible rows of the first list or grid on the screen. */
    static List<String> items(Activity activity) {
        List<String> items = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), items, false);
        return items;
    }

    /**
     * Once inList turns true at an AdapterView or RecyclerView, it stays true for all descendants,
     * so the nested texts of each row count; texts outside lists and empty texts are skipped.
     */
    static void collect(View view, List<String> items, boolean inList) {
        if (view instanceof NavigationView) {
            return; // the closed drawer
        }
        if (inList && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            items.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            boolean list = inList || view instanceof AdapterView || view instanceof RecyclerView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items, list);
            }
        }
    }

    static void show(Activity activity, String name) throws Exception {
        // Running the queued main-thread work first lets the views reflect finished callbacks
        // before they are read and drawn.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView loading = activity.findViewById(R.id.loading_title);
        System.out.println("SCREEN " + activity.getClass().getSimpleName()
                + (toolbar != null ? " | title: " + toolbar.getTitle() : "")
                + (loading != null ? " | " + loading.getText() : "")
                + " | items: " + items(activity));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the screen qualifiers of 360 by
        // 640 dp at xhdpi set.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
