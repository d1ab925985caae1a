/*
 * Shows media files from a status folder under external storage in a three-column grid and opens
 * the one tapped. findStatuses reads the folder once per onCreateView, and the same list backs
 * both the adapter and the click handler, so grid positions map to the same files. Videos get a
 * play icon as their thumbnail and open PlayVideoActivity; images are decoded at reduced size and
 * open show_whatsApp_Picture.
 */
package com.solbevo.hindistatussangrah.Fragments;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solbevo.hindistatussangrah.PlayVideoActivity;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.show_whatsApp_Picture;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Statuses tab: the images and videos in WhatsApp's status folder. An image opens
 * show_whatsApp_Picture, a video PlayVideoActivity.
 */
public class StatusFragment extends Fragment {
    /**
     * A path relative to the external storage root.
     */
    static final String statusFolder = "WhatsApp/Media/.Statuses";

    static boolean isVideo(File file) {
        // The check ignores letter case, so "CLIP.MP4" counts as a video.
        return file.getName().toLowerCase().endsWith(".mp4");
    }

    static ArrayList<File> findStatuses() {
        ArrayList<File> statuses = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, and that case yields an
        // empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), statusFolder).listFiles();
        if (files != null) {
            // File ordering compares path names, so entries are listed alphabetically by name.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // Files with other extensions, such as hidden marker files, are left out.
                if (isVideo(file) || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    statuses.add(file);
                }
            }
        }
        return statuses;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<File> statuses = findStatuses();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<File>(inflater.getContext(), 0, statuses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused and fully reset below, so no thumbnail carries over.
                ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                thumb.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                File file = getItem(position);
                if (isVideo(file)) {
                    thumb.setImageResource(R.drawable.play_button);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at a quarter of the width and height; for example 1080x1920 becomes
                    // 270x480, using about a sixteenth of the memory.
                    options.inSampleSize = 4;
                    thumb.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                }
                return thumb;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            File file = statuses.get(position);
            Intent intent;
            if (isVideo(file)) {
                intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("videopath", file.getAbsolutePath());
            } else {
                intent = new Intent(getContext(), show_whatsApp_Picture.class);
                intent.putExtra("img_path", file.getAbsolutePath());
                // Strips only the last extension: "a.jpg" becomes "a", "a.b.png" becomes "a.b",
                // and a name with no dot stays unchanged.
                intent.putExtra("img_name", file.getName().replaceFirst("\\.[^.]+$", ""));
            }
            startActivity(intent);
        });
        return grid;
    }
}
