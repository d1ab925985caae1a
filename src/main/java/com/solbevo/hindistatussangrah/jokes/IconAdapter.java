/*
 * RecyclerView adapter over GraphicItem entries. The row layout depends on the parent key passed
 * to the constructor: "background" and "border" get their own layouts and any other key gets the
 * contact layout. Binding sets the image by drawable name and then hides the row's progress bar. A
 * tap on a row sends the row view and its current adapter position to the OnItemClickListener
 * given at construction.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.model.GraphicItem;

import java.util.ArrayList;

/**
 * Shows one drawable per GraphicItem, found by the item's lowercased display name.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {

    Context context;
    /**
     * Assigned in onCreateViewHolder from parentKey, not in the constructor.
     */
    int itemLayout;
    ArrayList<GraphicItem> items;
    OnItemClickListener listener;
    String parentKey;

    /**
     * keyParent must not be null, because onCreateViewHolder calls equalsIgnoreCase on it.
     * itemClickListener must not be null either, because every row's click handler calls it.
     */
    public IconAdapter(Context context, ArrayList<GraphicItem> items, String keyParent, OnItemClickListener itemClickListener) {
        this.items = items;
        this.context = context;
        this.listener = itemClickListener;
        this.parentKey = keyParent;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getIconResId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    @Override
    public void onBindViewHolder(IconHolder iconHolder, int i) {
        GraphicItem contactItem = items.get(i);
        ImageView contactThumb = iconHolder.icon;
        ProgressBar loadIndicator = iconHolder.loadIndicator;

        Log.i("KeyParent()",parentKey);
        Log.i("getDisplayName()",contactItem.getDisplayName().toLowerCase());
        // For example, the display name "Stars" looks up the drawable "stars". A name with no
        // matching drawable gives id 0.
        contactThumb.setImageResource(getIconResId(context,contactItem.getDisplayName().toLowerCase()));
        // The image is set synchronously just above, so the indicator is hidden on every bind.
        // INVISIBLE keeps its layout space.
        loadIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.i("ItemsListAdapter ", " KeyParent " + parentKey);
        // The match ignores case, so "Border" and "BORDER" both pick item_border.
        if (parentKey.equalsIgnoreCase("background")) {
            itemLayout = R.layout.item_background;
        } else if(parentKey.equalsIgnoreCase("border")) {
            itemLayout = R.layout.item_border;
        } else {
            itemLayout = R.layout.item_contact;
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayout, viewGroup, false);
        final IconHolder holder = new IconHolder(view);

        // The position is read when the tap happens, not when the holder is created, so it follows
        // later moves. It is RecyclerView.NO_POSITION (-1) while the holder has no adapter
        // position.
        view.setOnClickListener((v) -> listener.onItemClick(v, holder.getAdapterPosition())
        );
        return holder;
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ProgressBar loadIndicator;

        IconHolder(View itemView) {
            super(itemView);

            // Each of the three row layouts must define load_icons and img_border, since
            // onBindViewHolder uses both without null checks.
            loadIndicator = itemView.findViewById(R.id.load_icons);
            icon = itemView.findViewById(R.id.img_border);
        }
    }
}
