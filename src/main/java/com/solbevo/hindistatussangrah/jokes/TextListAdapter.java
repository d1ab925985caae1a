/*
 * Fills a ListView with QuoteItem rows, each showing the item's index plus one and its text on
 * alternating color pairs. The constructor keeps the caller's list by reference, and count, items
 * and ids are all read from it. Changes the caller makes to that list therefore show once the
 * adapter is told to refresh.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.model.QuoteItem;

import java.util.ArrayList;

public class TextListAdapter extends ArrayAdapter<QuoteItem> {

    private Context context;
    private int layoutResId;
    private ArrayList<QuoteItem> items = new ArrayList<QuoteItem>();
    LayoutInflater inflater;

    /**
     * Constructor
     *
     * @param context The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when
     *                 instantiating views.
     * @param objects The objects to represent in the ListView.
     */
    public TextListAdapter(Context context, int resource, ArrayList<QuoteItem> objects) {
        super(context, resource, objects);
        // Inflated for each new row; binding expects the counttxt and smslisttext views inside it.
        this.layoutResId = resource;
        this.context = context;
        items = objects;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }
    @Override
    public QuoteItem getItem(int position) {

        return items.get(position);
    }


    @Override
    public int getCount() {

        return items.size();
    }
    @Override
    public long getItemId(int position) {


        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ItemViewHolder holder = null;
         // A recycled row brings its holder in its tag, and a new row gets a fresh holder. Either
         // way, the two text views are looked up again below.
         if(row == null)
         {


            row = inflater.inflate(layoutResId, parent, false);
            holder = new ItemViewHolder();

            row.setTag(holder);
         }
         else
         {
             holder = (ItemViewHolder)row.getTag();
         }

        // This background is replaced just below by the alternating color.
        row.setBackgroundResource(R.color.gainsboro);
        holder.countView = row.findViewById(R.id.counttxt);
        try {
            holder.textView = row.findViewById(R.id.smslisttext);
        }
        catch (Exception e)
        {
            Log.d("Exception",""+e);
        }



        // Even positions use pattern pair 0 and odd positions pair 1: position 2 gets color_0 for
        // its text and background.
        if (position%2==0){
            holder.countView.setTextColor(context.getResources().getColor(R.color.secondary_pattern_text_color_0));
            row.setBackgroundColor(context.getResources().getColor(R.color.secondary_pattern_color_0));
            holder.textView.setTextColor(context.getResources().getColor(R.color.secondary_pattern_text_color_0));
        }else {
            holder.countView.setTextColor(context.getResources().getColor(R.color.secondary_pattern_text_color_1));
            holder.textView.setTextColor(context.getResources().getColor(R.color.secondary_pattern_text_color_1));
            row.setBackgroundColor(context.getResources().getColor(R.color.secondary_pattern_color_1));
        }



        QuoteItem listItem = items.get(position);
        try {
            // The index is zero-based, so an item with index 4 shows "5".
            String cnt = String.valueOf(listItem.getIndex()+1);
            holder.countView.setText("" + cnt);
        }
        catch (Exception e)
        {
            Log.d("e",""+e);

        }

        try {
            // A failure in either setText is only logged, and the row is still returned.
            holder.textView.setText(listItem.getText());
        }
        catch (Exception e)
        {
            Log.d("e",""+e);

        }


        return row;
    }

    static class ItemViewHolder
    {
        TextView countView;
        TextView textView;
    }
}
