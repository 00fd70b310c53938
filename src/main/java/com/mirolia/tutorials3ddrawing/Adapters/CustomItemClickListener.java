/*
 * Callback an adapter uses to report a tapped list row with its view and position.
 */
package com.mirolia.tutorials3ddrawing.Adapters;

import android.view.View;

public interface CustomItemClickListener {
    void onItemClick(View view, int position);
}
