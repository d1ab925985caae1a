package com.solbevo.hindistatussangrah;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class RelationShipAnalyserFragment extends Fragment {

    View rootView;
    private Spinner spinner;

    public RelationShipAnalyserFragment() {
        // Required empty public constructor
    }


    /**
     * The order matters: the setup methods look views up in rootView, which is assigned by the
     * inflate call just above.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_relation_ship_analyser, container, false);
        setupSpinner();
        bindViews();
        setupListeners();
        return rootView;
    }

    /**
     * Fills the first-number spinner with three fixed entries.
     */
    public void setupSpinner() {
        // Spinner element
        spinner = rootView.findViewById(R.id.spinner_select_lucky_num_first);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();

        categories.add("list 1");
        categories.add("list 2");
        categories.add("list 3");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(rootView.getContext(), android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Looks up the same spinner that setupSpinner already assigned; it needs rootView set first.
     */
    public void bindViews() {
        spinner = rootView.findViewById(R.id.spinner_select_lucky_num_first);
    }

    public void setupListeners() {

    }
}
