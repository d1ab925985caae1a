/*
 * Lists the graphics stored under graphics/<keyMain> in Firebase and returns the one the user taps
 * to the calling activity. onCreate reads keyMain into parentKey and attaches a value listener. On
 * each data delivery, the listener turns every child into a GraphicItem appended to items, then
 * builds an IconAdapter over that list and sets it on the RecyclerView. The click callback logs a
 * selection event, puts the item's display name and parentKey into the result intent, and
 * finishes.
 */
package com.solbevo.hindistatussangrah;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solbevo.hindistatussangrah.jokes.IconAdapter;
import com.solbevo.hindistatussangrah.jokes.OnItemClickListener;
import com.solbevo.hindistatussangrah.model.GraphicItem;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.util.ArrayList;
import java.util.Map;

public class LatestEditorGrid extends AppCompatActivity {

    IconAdapter adapter;
    ArrayList<GraphicItem> items = new ArrayList<GraphicItem>();
    String logTag = "Latest Grid";
    /**
     * Set from the keyMain extra. It is also copied into every GraphicItem and into the result, so
     * the caller knows which group the pick came from.
     */
    String parentKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_list_recycleview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final String packagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            parentKey = extras.getString("keyMain");
        }
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Without extras, parentKey is still null and the path string becomes graphics/null.
        DatabaseReference myRef = database.getReference("graphics/" + parentKey);
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d(logTag, "Value is: " + dataSnapshot.getValue());
                RecyclerView rvContacts = findViewById(R.id.rvContacts);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(LatestEditorGrid.this, 3);
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // Each child's value is read as a map keyed by the AppConstants field names. A
                    // missing field comes back from get as null and is stored as null.
                    Map<String, Object> mapEntry = (Map<String, Object>) child.getValue();
                    GraphicItem graphicItem = new GraphicItem();
                    String displayName = (String) mapEntry.get(AppConstants.GRAPHIC_DISPLAY_NAME);
                    String url = (String) mapEntry.get(AppConstants.GRAPHIC_URL);
                    graphicItem.setDisplayName(displayName);
                    graphicItem.setUrl(url);
                    graphicItem.setCastingStory((String) mapEntry.get(AppConstants.GRAPHIC_CASTING_STORY));
                    graphicItem.setStoryTitle((String) mapEntry.get(AppConstants.GRAPHIC_STORY_TITLE));
                    graphicItem.setFirstQuot((String) mapEntry.get(AppConstants.GRAPHIC_FIRST_QUOT));
                    graphicItem.setSecondQuot((String) mapEntry.get(AppConstants.GRAPHIC_SECOND_QUOT));
                    graphicItem.setParentKey(parentKey);
                    items.add(graphicItem);

                }

                // The adapter is given this same items list, so the click position indexes items
                // directly.
                adapter = new IconAdapter(getApplicationContext(), items, parentKey, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View View, int position) {
                        // Log the selection, then return it to the caller
                        Bundle params = new Bundle();
                        params.putString(AppConstants.ITEM_NAME, items.get(position).getDisplayName());
                        params.putString("content_type", parentKey);
                        params.putString("screen_name", AppConstants.SCREEN_GRAPHIC_LIST);
                        AppHelper.getInstance().logEvent(LatestEditorGrid.this.getApplicationContext(), AppConstants.SELECT_CONTENT, params);
                        Intent result = new Intent();
                        result.putExtra("RESULT_STRING", items.get(position).getDisplayName());
                        result.putExtra("KEY_PARENT", parentKey);
                        // The caller receives RESULT_OK with the RESULT_STRING and KEY_PARENT
                        // extras, and finish closes this screen right after.
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
                rvContacts.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a failed read, nothing is added and no adapter is set.
                Log.w(logTag, "Failed to read value.", error.toException());
            }
        });

        Log.i("graphicIcons Size", "" + items.size());
    }

}
