/*
 * Builds a strip of 70dp tiles inside the layout's R.id.ll container, one ImageView per entry, and
 * reports the index of a tapped tile to the host activity through OnColorSelectedListener. Which
 * tiles appear depends on the value passed to setType. "colors_" draws the circle shape tinted
 * with each hex string from R.array.colorSet. "IMG" decodes bitmaps from the file paths given to
 * setPaths. Any other type loads drawables named by the type plus a number, up to the value passed
 * to setCount. setType, and setCount or setPaths as needed, must be called before the view is
 * created.
 */
package com.solbevo.hindistatussangrah.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.solbevo.hindistatussangrah.R;

import java.io.File;
import java.util.ArrayList;

public class ColorGridFragment extends Fragment {
    OnColorSelectedListener listener;

    private int[] colors;

    private String type;
    int count;
    ArrayList<String> paths;

    /**
     * Uses the system display density, so with density 2.0 a value of 70 gives 140 px; fractional
     * results are truncated by the int cast.
     */
    public static int dpToPx(int value) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) (value * dm.density);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(int count){
        this.count = count;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time with a message naming
        // the activity, instead of failing later on a tap.
        try {
            listener = (OnColorSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnColorSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        String[] colorsHex = getResources().getStringArray(R.array.colorSet);
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.verticle_list_frament,
                container, false);
        // Fixes the tile count: one per hex entry for "colors_", five for "IMG", otherwise the
        // count from setCount, which is 0 and gives an empty strip if it was never set.
        if (type == "colors_") {
            colors = new int[colorsHex.length];
        } else if (type == "IMG") {
            colors = new int[5];
        } else {
            colors = new int[count];
        }
            // Drawable names are numbered from 1, so type "star_" with count 3 looks up star_1,
            // star_2 and star_3 and stores them at indexes 0 to 2.
            for (int i = 1; i <= colors.length ; i++) {
                String image = type + i;
                colors[i - 1] = resolveImageId(container.getContext(), image);
            }

        LinearLayout ll = vg.findViewById(R.id.ll);
            for (int i = 0; i < colors.length; i++) {
                final FrameLayout childLayout = new FrameLayout(container.getContext());

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dpToPx(70),
                        dpToPx(70)
                );
                params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                childLayout.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(70),
                        dpToPx(70)));
                childLayout.setBackgroundResource(R.drawable.border_0);
                final ImageView mImageView = new ImageView(getContext());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // Catching OutOfMemoryError lets an oversized image leave just its own tile blank
                // instead of ending the whole build.
                try {
                    if (type == "IMG") {
                        // Tile i reads paths.get(i), so for "IMG" the list must hold at least five
                        // entries; a path whose file is missing leaves that tile without an image.
                        File imgFile = new  File((getPaths().get(i)));
                        if(imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            mImageView.setImageBitmap(myBitmap);
                        }
                    }else {
                        mImageView.setImageResource(colors[i]);
                    }
                } catch (OutOfMemoryError e){
                    System.out.print("Welcome" + e);
                }

                if(type == "colors_") {
                    // The cast holds because "colors_" tiles all load R.drawable.circle; each one
                    // is then tinted with colorsHex[i].
                    GradientDrawable bgShape = (GradientDrawable) mImageView.getDrawable();
                    bgShape.setColor(Color.parseColor(colorsHex[i]));
                }
                mImageView.setLayoutParams(params1);
                // The view id is the zero-based tile position, and it is what the click passes on.
                // For example, the third tile reports 2, which matches colorsHex[2], paths.get(2),
                // or the drawable named type + "3".
                mImageView.setId(i);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onColorClicked(mImageView.getId());
                    }
                });
                childLayout.addView(mImageView);
                ll.addView(childLayout);
            }
        return vg;
    }



    /**
     * For "colors_", every tile shares the circle shape and gets its color later; other names are
     * looked up as drawables in the app's own package.
     */
    public int resolveImageId(Context context, String name) {
        if(type == "colors_") return R.drawable.circle;
        else return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public interface OnColorSelectedListener {
        void onColorClicked(int color);
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }
}
