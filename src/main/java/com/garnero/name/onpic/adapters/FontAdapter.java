/*
 * Shows one preview row per bundled font file, with each row drawing the same sample text in its
 * own font. A row and its TextView are inflated and looked up only when no recycled view is
 * offered. After that, the TextView is reached through an ItemViewHolder kept in the view's tag.
 * Items and ids are plain row positions, so a caller maps a chosen row back to a font by its index
 * in fontFiles.
 */
package com.garnero.name.onpic.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnero.name.onpic.R;

public class FontAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Asset paths from the assets root, 32 in all. Their order defines row positions, and each
     * name must match its asset exactly, including the case of the extension.
     */
    private final String[] fontFiles = {
            "fonts_single_1.ttf",
            "fonts_single_2.TTF",
            "fonts_single_3.TTF",
            "fonts_single_4.ttf",
            "fonts_single_5.ttf",
            "fonts_single_6.ttf",
            "fonts_single_7.ttf",
            "fonts_single_8.ttf",
            "fonts_single_11.TTF",
            "fonts_single_12.ttf",
            "fonts_single_14.ttf",
            "fonts_single_15.ttf",
            "fonts_single_17.ttf",
            "fonts_single_19.otf",
            "fonts_single_20.ttf",
            "fonts_single_21.TTF",
            "fonts_single_23.otf",
            "fonts_single_24.ttf",
            "fonts_single_25.TTF",
            "fonts_single_29.ttf",
            "fonts_single_30.TTF",
            "fonts_single_31.ttf",
            "fonts_single_33.TTF",
            "fonts_dual_3.ttf",
            "fonts_dual_5.ttf",
            "fonts_dual_13.otf",
            "fonts_dual_14.ttf",
            "fonts_dual_17.ttf",
            "fonts_dual_19.otf",
            "fonts_dual_20.TTF",
            "fonts_dual_27.ttf",
            "fonts_dual_29.ttf"
    };

    public FontAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Row count follows the array, so adding or removing a font file needs no other change
        // here.
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the font file name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // A fresh row caches its TextView in a holder stored as the tag, and a recycled row reads
        // that holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_icon_text, null);
            viewHolder = new ItemViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.fontTextType);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // A new Typeface is built from the asset on every bind, recycled rows included. A missing
        // asset makes createFromAsset throw.
        viewHolder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        viewHolder.textView.setText("Love Name Pics");

        return convertView;
    }
}
