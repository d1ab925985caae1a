/*
 * BaseAdapter for an AbsListView that shows each drawable id in the images array as a 20 dp square
 * ImageView scaled to fit. Recycled views are reused so only the image resource changes per
 * position.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageStripAdapter extends BaseAdapter {
    private Context context;
    int images[];

    public ImageStripAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Uses the system display density and truncates. For example, 15 dp at density 1.5 is 22.5 and
     * returns 22.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp * density);

    }
    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageView imageView;
        if (convertView == null) {

            Resources r = Resources.getSystem();
            // 20 dp, scaled by density once: 40 px at density 2.0.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());

            imageView = new ImageView(context);
            // AbsListView.LayoutParams is used because the parent is an AbsListView subclass such
            // as a GridView.
            imageView.setLayoutParams(new AbsListView.LayoutParams((int)px, (int)px));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // A recycled view is always one this method created, so the cast holds.
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource(images[position]);
        return imageView;
    }
}
