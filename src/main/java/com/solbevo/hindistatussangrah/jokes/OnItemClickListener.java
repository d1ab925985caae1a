/*
 * Callback taking the tapped row view and its adapter position.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
