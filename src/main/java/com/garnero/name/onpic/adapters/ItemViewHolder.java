/*
 * Holds a row's child views so adapters can skip repeated lookups.
 */
package com.garnero.name.onpic.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    public TextView textView;
    public ImageView imageView;
}
