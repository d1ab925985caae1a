package com.solbevo.hindistatussangrah.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.jokes.ContentAdapter;
import com.solbevo.hindistatussangrah.model.LabeledIcon;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p>
 * Activities containing this fragment MUST implement the
 * {@link OnItemSelectedListener} interface.
 */
public class ItemListFragment extends Fragment {

    private int columnCount = 1;
    private OnItemSelectedListener listener;
    ArrayList<LabeledIcon> items = new ArrayList<>();

    /**
     * After construction this holds the last item built, or null when no items were built.
     */
    LabeledIcon lastItem;

    /**
     * The system recreates the fragment through this one, e.g. after rotation; it shows no items
     * until the host shows a new list.
     */
    public ItemListFragment() {
    }

    /**
     * Builds the items from the type prefix; "font_" items are numbered from 0,
     * all others from 1.
     */
    @SuppressLint("ValidFragment")
    public ItemListFragment(String type, int numberOfItems) {
        // The prefix is matched ignoring case. Labels are the type plus the index: "font_" with 3
        // items gives font_0 to font_2, and "x_" with 3 gives x_1 to x_3. A count of 0 or less
        // leaves the list empty.
        Log.i("Rakesh", type);
        if("font_".equalsIgnoreCase(type)){
            for (int i = 0; i < numberOfItems; i++) {
                 lastItem = new LabeledIcon(i, type + i, type + i);
                items.add(lastItem);

            }
        } else {
            for (int i = 1; i <= numberOfItems; i++) {
                lastItem = new LabeledIcon(i, type + i, type + i);
                items.add(lastItem);

            }
        }

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnItemSelectedListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnItemSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the column count stays 1.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawobject_list, container, false);


        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;

            // One column or fewer gives a horizontal single row. Any larger count gives a vertical
            // grid with that many columns.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(layoutManager);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }
            // Requires a non-null container, since its context is handed to the adapter.
            recyclerView.setAdapter(new ContentAdapter(items, R.layout.fragment_drawobject, listener, container.getContext()));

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
    public interface OnItemSelectedListener {
        void onItemSelected(LabeledIcon item);
    }
}
