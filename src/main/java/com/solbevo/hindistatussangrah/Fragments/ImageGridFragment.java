package com.solbevo.hindistatussangrah.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.jokes.ContentAdapter;
import com.solbevo.hindistatussangrah.model.LabeledIcon;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p>
 * Activities containing this fragment MUST implement the
 * {@link OnImageSelectedListener} interface.
 */
public class ImageGridFragment extends Fragment {

    private int columnCount = 1;
    private OnImageSelectedListener listener;
    ArrayList<LabeledIcon> items = new ArrayList<>();

    /**
     * After construction this holds the last item built, or null when no items were built.
     */
    LabeledIcon lastItem;

    /**
     * The system recreates the fragment through this one, e.g. after rotation; EditorGridImages
     * then replaces it with a new grid.
     */
    public ImageGridFragment() {
    }

    /**
     * Builds the items from the type prefix, numbered from 1.
     */
    @SuppressLint("ValidFragment")
    public ImageGridFragment(String type, int numberOfItems) {
        // Labels are the type plus a 1-based index, so "x_" with 3 items gives x_1, x_2 and x_3. A
        // count of 0 or less leaves the list empty.
        for (int i = 1; i <= numberOfItems; i++) {
            lastItem = new LabeledIcon(i, type + i, type + i);
            items.add(lastItem);

        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnImageSelectedListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnImageSelectedListener) {
            listener = (OnImageSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnImageSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawobject_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setBackgroundResource(R.drawable.transperent);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            // These params replace the ones from the inflated layout. The margins are raw pixels,
            // not dp.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(10, 10, 10, 10);
            recyclerView.setLayoutParams(params);

            // Both branches install a 3-column grid, so columnCount does not change the layout
            // here.
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(layoutManager);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            }
            // Requires a non-null container, since its context is handed to the adapter.
            recyclerView.setAdapter(new ContentAdapter(items, R.layout.single_image_box, listener, container.getContext()));

        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference taken in onAttach.
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(LabeledIcon item);
    }
}
