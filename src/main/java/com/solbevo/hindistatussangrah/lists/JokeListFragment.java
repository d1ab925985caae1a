/*
 * Lists the joke images of the jokes node in a RecyclerView and uses the host activity's spinner
 * as the loading sign. onCreateView builds the list and a JokeAdapter bound to the host, shows the
 * spinner and registers a value listener. onDataChange appends one KeyValue per child to
 * adapter.items and hides the spinner. onCancelled logs the error and hides it too, so the spinner
 * goes away whether or not the read succeeds.
 */
package com.solbevo.hindistatussangrah.lists;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solbevo.hindistatussangrah.AppConstants;
import com.solbevo.hindistatussangrah.FragmentList;
import com.solbevo.hindistatussangrah.jokes.JokeAdapter;
import com.solbevo.hindistatussangrah.model.KeyValue;

/**
 * Jokes tab: the joke images of the jokes node, with the host's spinner shown while they load.
 */
public class JokeListFragment extends Fragment {
    /**
     * The activity that supplies spinKitView and is handed to JokeAdapter.
     */
    private final FragmentList host;

    public JokeListFragment(FragmentList host) {
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        final JokeAdapter adapter = new JokeAdapter(host);
        list.setAdapter(adapter);
        // Shown before the listener is registered, so it covers the time until the first answer
        // arrives.
        host.spinKitView.setVisibility(View.VISIBLE);
        FirebaseDatabase.getInstance().getReference(AppConstants.jokesKey).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // As SplashActivity reads them: the image link in name, the file name in value
                for (DataSnapshot snap : dataSnapshot.getChildren()) {
                    KeyValue rec = new KeyValue();
                    rec.setName(snap.child("img").getValue().toString());
                    rec.setValue(snap.child("name").getValue().toString());
                    adapter.items.add(rec);
                }
                // One notify after the whole batch, rather than one per row.
                adapter.notifyDataSetChanged();
                host.spinKitView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("JokeListFragment", "Failed to read value.", databaseError.toException());
                host.spinKitView.setVisibility(View.INVISIBLE);
            }
        });
        return list;
    }
}
