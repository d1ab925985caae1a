/*
 * ArrayAdapter that draws QuoteCategory rows with a heading, a description and an optional image.
 * Rows alternate between two color pairs by even or odd position. The image comes from a file
 * cached under the app's external files directory when ImageStorage reports it exists. Otherwise
 * Picasso loads it from the category's URL, and an ImageDownloadTask is started with the same
 * heading, folder and directory that the cache check uses.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.storage.StorageReference;
import com.solbevo.hindistatussangrah.AppConstants;
import com.solbevo.hindistatussangrah.ImageDownloadTask;
import com.solbevo.hindistatussangrah.ImageStorage;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.model.QuoteCategory;
import com.solbevo.hindistatussangrah.util.AppHelper;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * ArrayAdapter over QuoteCategory rows. getItem and getCount read the list passed in, so changes to
 * that list appear after notifyDataSetChanged.
 */
public class StatusListAdapter extends ArrayAdapter<QuoteCategory> {

    private int layoutResId;
    private Context context;
    private ArrayList<QuoteCategory> items = new ArrayList<>();
    /**
     * Absolute path of the app-specific external files directory, read once in the constructor.
     * getExternalFilesDir returns null when that storage is unavailable, and the constructor then
     * throws NullPointerException.
     */
    String storageDir;

    /**
     * context must be an Activity, because the constructor casts it and a plain Context throws
     * ClassCastException.
     */
    public StatusListAdapter(Context context, int layoutResId, ArrayList<QuoteCategory> items, StorageReference imgStorage) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;

        ((Activity)this.context).getLayoutInflater();
        storageDir = context.getExternalFilesDir(null).getAbsolutePath();
    }


    @Override
    public QuoteCategory getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Each row's id equals its position.
        return (long) i;
    }

    /**
     * The holder is kept in the row's tag, but getView assigns its fields again with findViewById
     * on every call.
     */
    static class ViewHolder {
        TextView heading;
        TextView description;
        ImageView image;
        LinearLayout background;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuoteCategory category = items.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent the root's layout_width and layout_height attributes are not
            // applied.
            convertView = inflater.inflate(layoutResId, null);

            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.heading = convertView.findViewById(R.id.Heading);
        viewHolder.image = convertView.findViewById(R.id.imageSet);
        // Heading, background_image_main and Description must all exist in layoutResId, because
        // they are used below without null checks; only imageSet may be missing.
        viewHolder.background = convertView.findViewById(R.id.background_image_main);

        try {
            viewHolder.description = convertView.findViewById(R.id.Description);
        } catch (Exception e) {
            Log.d("Exception", e + "");
        }
        int foreGroundColorID, backGroundColorID;
        // Even rows get the _0 text and background colors and odd rows the _1 pair, so position 3
        // uses _1. The description gets the same text color as the heading through
        // foreGroundColorID.
        if (position % 2 == 0) {
            foreGroundColorID = R.color.primary_pattern_text_color_0;
            viewHolder.heading.setTextColor(context.getResources().getColor(R.color.primary_pattern_text_color_0));
            viewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.primary_pattern_color_0));
        } else {
            foreGroundColorID = R.color.primary_pattern_text_color_1;
            viewHolder.heading.setTextColor(context.getResources().getColor(R.color.primary_pattern_text_color_1));
            viewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.primary_pattern_color_1));
        }
        viewHolder.description.setTextColor(context.getResources().getColor(foreGroundColorID));

        try {

            viewHolder.heading.setText(category.getHeading());
            viewHolder.description.setText(category.getDescription());
        } catch (Exception e) {
            AppHelper.getInstance().logMessage("EXCEPTION ");
            Log.d("e", e + "");
        }

        // The images live in a subfolder named "head" and are named after the heading. For
        // example, heading "Love" resolves to storageDir/ + iconSetFolder + head/Love.
        String imagePath = "head";
        if (viewHolder.image != null) {
            String tintImage = category.getHeading();
            Log.i("DevTag", tintImage + " Path Exist");
            {

                if (ImageStorage.imageExists(tintImage, imagePath, storageDir)) {
                    Log.i("DevTag", "Path Exist");
                    File path = new File(storageDir + File.separator + AppConstants.iconSetFolder + imagePath);
                    String iconPath = new File(path.getAbsoluteFile(), tintImage).getAbsolutePath();
                    if (iconPath != null) {
                        // Decodes the cached file on the calling UI thread. decodeFile returns
                        // null for an unreadable file, which clears the image.
                        Bitmap img = BitmapFactory.decodeFile(iconPath);

                        viewHolder.image.setImageBitmap(img);
                    }
                } else {
                    // Picasso shows the remote image now. The task below gets the URL, target
                    // view, heading, folder and storageDir.
                    Picasso.with(convertView.getContext())
                            .load(category.getImageUrl())
                            .into(viewHolder.image);

                    Log.i("DevTag", "Hello Path Not Exist");
                    //Try to download
                    new ImageDownloadTask(category.getImageUrl(), viewHolder.image, category.getHeading(), imagePath, storageDir).execute();
                }

            }
        }
        return convertView;

    }
}
