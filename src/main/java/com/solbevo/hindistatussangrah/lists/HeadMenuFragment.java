/*
 * Shows the READY quote categories of the app language's DATA node as a grid and opens one
 * category's quotes on a tap or from a push. onCreateView inflates the grid, sets the click
 * handler and registers a value listener. Each delivery of data goes through showCategories, which
 * turns every child into a QuoteCategory, keeps the READY ones in items and sets a fresh
 * StatusListAdapter over them. openCategory stores the heading in LocalPrefs and starts
 * Second_Quot_List_Activity with the quotes, the heading and editorIcons. The push fields must be
 * set before the first data arrives to take effect.
 */
package com.solbevo.hindistatussangrah.lists;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.solbevo.hindistatussangrah.LocalPrefs;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.Second_Quot_List_Activity;
import com.solbevo.hindistatussangrah.jokes.StatusListAdapter;
import com.solbevo.hindistatussangrah.model.QuoteCategory;
import com.solbevo.hindistatussangrah.model.StatusInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Home tab: the grid of READY quote categories of BYTES/<app_lang>/DATA. A tap opens the
 * category's quotes; opened from a push on menu 0 it opens the pushed category at once.
 */
public class HeadMenuFragment extends Fragment {
    /**
     * FragmentList fills these from the push extras.
     */
    public int fromPush, pushSubmenu, pushMenu;
    /**
     * Passed on unchanged as the editor_icon_list extra to each category screen that is opened.
     */
    ArrayList<StatusInfo> editorIcons;
    /**
     * Grid positions index this list, because the adapter is built over it, so a tap at position n
     * opens items.get(n).
     */
    ArrayList<QuoteCategory> items = new ArrayList<>();
    GridView grid;

    public HeadMenuFragment(ArrayList<StatusInfo> editorIcons) {
        this.editorIcons = editorIcons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        grid = (GridView) inflater.inflate(R.layout.fragment_head_menu, container, false);
        grid.setOnItemClickListener((parent, view, position, id) -> openCategory(items.get(position)));
        // addValueEventListener fires with the current data and again after every change, so
        // showCategories can run more than once.
        FirebaseDatabase.getInstance().getReference("BYTES").child(getString(R.string.app_lang)).child("DATA")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The answer may arrive after the fragment was detached, when there is no
                        // activity left for getString, the adapter or the intents.
                        if (!isAdded()) return;
                        showCategories(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.w("HeadMenuFragment", "Failed to read value.", databaseError.toException());
                    }
                });
        return grid;
    }

    void showCategories(DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            Map<String, Object> entry = (Map<String, Object>) child.getValue();
            QuoteCategory item = new QuoteCategory();
            item.setStage((String) entry.get("STAGE"));
            item.setHead((String) entry.get("HEAD"));
            item.setDescription((String) entry.get("DESCRIPTION"));
            item.setImageUrl((String) entry.get("IMAGE_URL"));
            // Newest quote first
            ArrayList<String> quotes = new ArrayList<>();
            for (Object quote : (ArrayList<Object>) child.child("QUOTS").getValue()) {
                // Inserting at index 0 reverses the stored order: QUOTS holding a, b, c gives the
                // list c, b, a.
                quotes.add(0, (String) ((Map<String, Object>) quote).get("QOUT"));
            }
            item.setQuotes(quotes);
            // The stage match ignores case, so ready passes too; a missing STAGE is null and is
            // left out.
            if ("READY".equalsIgnoreCase(item.getStage())) {
                items.add(item);
            }
        }
        grid.setAdapter(new StatusListAdapter(getActivity(), R.layout.firstlistbox, items, FirebaseStorage.getInstance().getReference()));
        // A push on menu 0 names the category to open
        if (fromPush == 1 && pushMenu == 0 && pushSubmenu < items.size()) {
            // For example, pushSubmenu 2 with three READY categories opens the third; a value at
            // or past the count opens nothing.
            openCategory(items.get(pushSubmenu));
        }
    }

    void openCategory(QuoteCategory item) {
        LocalPrefs.putString("SECOND_HEAD", item.getHeading(), getContext());
        Intent intent = new Intent(getContext(), Second_Quot_List_Activity.class);
        intent.putExtra("List_Array", item.getQuotes().toArray(new String[0]));
        intent.putExtra("SECOND_HEAD", item.getHeading());
        intent.putExtra("editor_icon_list", editorIcons);
        startActivity(intent);
    }

    public interface OnFragmentInteractionListener {
    }
}
