/*
 * BaseAdapter that pairs images[i] with texts[i] in rows inflated from a layout id. It uses the
 * owning Activity's inflater and caches each row's views in a Holder tag. The image view and
 * background container are optional in the layout; when present, the image is set and the
 * background is painted blue on every bind.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevo.hindistatussangrah.R;

public class TextImageAdapter extends BaseAdapter {
    int images[];
    String texts[];
    /**
     * The inflater of this adapter's own Activity.
     */
    LayoutInflater inflater;
    private Context context;
    private int layoutResId;

    /**
     * rootView must be an Activity, because it is cast for its inflater. texts needs at least as
     * many entries as images, since getCount uses images.length and getView indexes texts[i].
     */
    public TextImageAdapter(Context rootView, int[] images, String[] texts, int layoutResId) {
        this.layoutResId = layoutResId;
        this.context = rootView;
        this.images = images;
        this.texts = texts;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static class Holder {
        TextView text;
        ImageView image;
        LinearLayout background;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            // Inflating against the parent without attaching keeps the layout's size attributes,
            // and the AdapterView adds the view itself.
            view = inflater.inflate(this.layoutResId, viewGroup, false);

            holder = new Holder();
            holder.text = view.findViewById(R.id.Heading);
            holder.image = view.findViewById(R.id.imageSet);
            try {
                holder.background = view.findViewById(R.id.background_image_sub);
            } catch (Exception e) {
                Log.d("Exception", "");
            }
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        ImageView img = holder.image;
        if (img != null) {
            // Set on every bind, so recycled rows never show a previous position's image.
            img.setImageResource(images[i]);
        }

        LinearLayout background = holder.background;
        if (background != null) {
            // Paints the container blue on every bind, replacing any background set in the layout.
            background.setBackgroundColor(Color.BLUE);
        }

        Log.d("Row", i + "");
        // The layout must contain Heading, because this line has no null check.
        holder.text.setText(texts[i]);

        return view;
    }
}
