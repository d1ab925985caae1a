/*
 * Shows an image grid in a fragment and returns the label of the chosen image to the caller as an
 * activity result. onCreate reads a prefix and a count from the intent, falling back to five
 * images with the "birthday_" prefix when there are no extras, and passes them to showGrid.
 * showGrid places a new ImageGridFragment in the grid container. The fragment reports a tap
 * through onImageSelected, which sets RESULT_OK with "RESULT_STRING" and finishes.
 */
package com.solbevo.hindistatussangrah;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solbevo.hindistatussangrah.Fragments.ImageGridFragment;
import com.solbevo.hindistatussangrah.model.LabeledIcon;

import java.util.ArrayList;
import java.util.List;

public class EditorGridImages extends AppCompatActivity implements ImageGridFragment.OnImageSelectedListener {

    int totalImages = 0;

    String imagePrefix;

    ImageGridFragment gridFragment;

    public EditorGridImages(){

        List<String> myStringList = new ArrayList<>();

    }


    public void showGrid(ImageGridFragment gridFragment, String prefix, int tImages) {
        this.gridFragment = gridFragment;
        // A fresh fragment is always built from prefix and count, so the argument is replaced.
        this.gridFragment = new ImageGridFragment(prefix, tImages);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_grid, this.gridFragment);
        // 4097: fragment-open transition
        transaction.setTransition(4097);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_images_grid);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras lack "TOTAL_IMAGES", getInt returns 0.
            totalImages = extras.getInt("TOTAL_IMAGES");
            imagePrefix = extras.getString("IMAGE_STRING");

        } else {
            totalImages = 5;
            imagePrefix = "birthday_";
        }

        showGrid(gridFragment, imagePrefix, totalImages);

    }


    @Override
    public void onImageSelected(LabeledIcon icon) {

        Intent returnIntent = new Intent();
        String myString = icon.label;
        returnIntent.putExtra("RESULT_STRING", myString);
        // The caller receives the label only if it started this activity for a result.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();

    }

}
