/*
 * Fills R.id.actions_layout with controls chosen by the value passed to setType, and forwards user
 * input to the host activity's ObjectActionListener. "candy_" adds yes and no image buttons.
 * "text_size" adds a yes button, a 0–10 seek bar and a no button. Taps report the view id (1 for
 * yes, 2 for no), and seek bar moves report the progress. setType must be called before the view
 * is created, because a null type makes the switch throw NullPointerException.
 */
package com.solbevo.hindistatussangrah.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.solbevo.hindistatussangrah.R;

public class ObjectActionFragment
        extends Fragment
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    LinearLayout.LayoutParams buttonParams;
    LinearLayout actionsLayout;
    LinearLayout.LayoutParams yesParams;
    LinearLayout.LayoutParams noParams;
    ImageView yesButton;
    ImageView noButton;
    ObjectActionListener listener;
    String type;
    LinearLayout.LayoutParams seekBarParams;
    SeekBar seekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.object_action_frag,
                container, false);
        // "candy_" shows yes/no buttons, "text_size" adds a seek bar between them
        switch (type) {
            // Both buttons receive the same params object, so both carry the weight 0.5 that
            // createButton writes into it.
            case "candy_":
                buttonParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                yesButton = new ImageView(container.getContext());
                noButton = new ImageView(container.getContext());
                actionsLayout = vg.findViewById(R.id.actions_layout);
                actionsLayout.setWeightSum(1.0f);
                actionsLayout.addView(createButton(yesButton, 0.5f, 1, R.drawable.yes, buttonParams));
                actionsLayout.addView(createButton(noButton, 0.5f, 2, R.drawable.no, buttonParams));
                break;
            // Zero widths let the weights alone divide the row: 0.2 + 0.6 + 0.2 equals the weight
            // sum of 1.0, so a 500 px row gives 100, 300 and 100 px. Each view needs its own
            // params object, because a shared one would end with the last weight written.
            case "text_size":
                yesParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                seekBarParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                noParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                buttonParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                actionsLayout = vg.findViewById(R.id.actions_layout);
                actionsLayout.setWeightSum(1.0f);
                actionsLayout.addView(createButton(yesButton, 0.2f, 1, R.drawable.yes, yesParams));
                // The seek bar gets id 3, and a max of 10 gives progress values from 0 to 10.
                actionsLayout.addView(createSeekBar(seekBar, 0.6f, 3, 10, seekBarParams));
                actionsLayout.addView(createButton(noButton, 0.2f, 2, R.drawable.no, noParams));
                break;
        }
        return vg;
    }

    /**
     * Creates a new ImageView on each call and writes the weight into the given params, so those
     * params then belong to the returned view.
     */
    private View createButton(ImageView button, float weight, int id, int resourceId, LinearLayout.LayoutParams params) {
        button = new ImageView(getContext());
        params.weight = weight;
        button.setId(id);
        button.setImageResource(resourceId);
        button.setLayoutParams(params);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Also stores the params in the buttonParams field, which replaces the object assigned earlier
     * in the "text_size" branch.
     */
    private View createSeekBar(SeekBar seekBar, float weight, int id, int max, LinearLayout.LayoutParams params){
        seekBar = new SeekBar(getContext());
        buttonParams = params;
        params.weight = weight;
        seekBar.setMax(max);
        seekBar.setLayoutParams(buttonParams);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override
    public void onClick(View view) {
        listener.onButtonClicked(view.getId());
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ObjectActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ObjectActionListener");
        }
    }


    /**
     * Every progress change is forwarded whether fromUser is true or false, so both drags and
     * changes made in code reach the listener.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onSeekChanged(progress);
    }

    /**
     * Only progress values matter to the host, so the start and end of a touch are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface ObjectActionListener {
        void onButtonClicked(int buttonId);
        void onSeekChanged(int w);
    }
}
