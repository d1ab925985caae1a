package com.solbevo.hindistatussangrah.jokes;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderHolder extends RecyclerView.ViewHolder {

        /**
         * Protected, so only subclasses or same-package code can create one.
         */
        protected PlaceholderHolder() {
            super(null);
        }
    }
