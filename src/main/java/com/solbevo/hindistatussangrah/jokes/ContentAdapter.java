/*
 * RecyclerView adapter that shows a list of LabeledIcon entries as images and passes taps back to
 * a fragment callback. Each row is inflated from the layout id given to the constructor. Its image
 * is the drawable whose resource name equals the entry's name. Entries whose name starts with
 * "border" show a box icon instead. The two constructors differ only in which callback type they
 * store, and a tap calls whichever one is set with the bound entry.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.hindistatussangrah.Fragments.ImageGridFragment;
import com.solbevo.hindistatussangrah.Fragments.ItemListFragment;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.model.LabeledIcon;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentHolder> {

    private List<LabeledIcon> items;
    private ItemListFragment.OnItemSelectedListener listener;
    /**
     * Set to the row's bind-time position each time a tap reaches a callback.
     */
    private int selectedPosition;
    Context context;
    ImageGridFragment.OnImageSelectedListener itemClickListener;
    int layoutResId;

    /**
     * Used by list fragments: itemClickListener stays null, so taps go only to this listener.
     */
    public ContentAdapter(List<LabeledIcon> items,int layoutResId, ItemListFragment.OnItemSelectedListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Used by grid fragments: listener stays null, so taps go only to itemClickListener.
     */
    public ContentAdapter(List<LabeledIcon> items,int layoutResId, ImageGridFragment.OnImageSelectedListener listener, Context context) {
        this.items = items;
        this.itemClickListener = listener;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public class ContentHolder extends RecyclerView.ViewHolder {

        public LabeledIcon item;
        public final View itemView;
        public final ImageView icon;

        public ContentHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            // Every layout passed as layoutResId must contain a view with id content, or icon is
            // null and binding throws NullPointerException.
            icon = itemView.findViewById(R.id.content);
        }

        @Override
        public String toString () {
            return super.toString () + " '" + icon.getResources () + "'";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * getIdentifier searches this app's package and returns 0 when no drawable has that name.
     */
    public int getIconResId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    @Override
    public void onBindViewHolder(final ContentHolder holder, final int position) {
        String tinyString;
        // Needs names of at least six characters, because shorter ones throw
        // StringIndexOutOfBoundsException. For example, "border_07" gives "border" and "star_1"
        // gives "star_1".
        tinyString=this.items.get(position).name.substring(0,6);
        System.out.println(tinyString);

        holder.item = items.get(position);
        // Sets the icon by name first, so the border check below only replaces it afterwards.
        holder.icon.setImageResource(getIconResId(context,this.items.get(position).name ));
        // border entries show the generic box icon instead of their own drawable
        if (tinyString.equalsIgnoreCase("border"))
        {
            holder.icon.setImageResource(R.drawable.bg_icon_box);
        }

        // position is captured when the row is bound, and the click stores that value.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemSelected(holder.item);
                    selectedPosition = position;
                }
                if (itemClickListener != null) {
                    itemClickListener.onImageSelected(holder.item);
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false keeps the layout's size attributes and lets
        // RecyclerView attach the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup,false);
        return new ContentHolder(view);
    }
}
