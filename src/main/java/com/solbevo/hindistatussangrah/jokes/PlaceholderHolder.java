/*
 * RecyclerView holder that only wraps an item view; its protected constructor restricts direct
 * creation to this package and subclasses.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderHolder extends RecyclerView.ViewHolder {

        protected PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }
