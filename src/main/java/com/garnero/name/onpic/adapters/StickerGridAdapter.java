/*
 * Fills a grid with one of three built-in drawable sets, chosen by a mode fixed at construction: 1
 * gives single icons, 2 double icons, 3 stickers, and any other value falls back to the single
 * set. getCount and getView branch on the same mode, so the positions the grid asks for always
 * index the array that was counted. Cells are recycled, and each keeps its ImageView in an
 * ItemViewHolder stored as the view tag. Items and ids are bare positions; PickerItemClickListener
 * uses the same mode numbers and sticker order to turn a clicked position into a result.
 */
package com.garnero.name.onpic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnero.name.onpic.R;

public class StickerGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The default of 1 is always replaced by the constructor argument.
     */
    private int mode = 1;
    /**
     * 37 resource ids; a cell's position is its index here when mode is 1 or unknown.
     */
    private int[] singleIcons = {R.drawable.single_icon_1, R.drawable.single_icon_2, R.drawable.single_icon_3,
            R.drawable.single_icon_4, R.drawable.single_icon_5, R.drawable.single_icon_6, R.drawable.single_icon_7,
            R.drawable.single_icon_8, R.drawable.single_icon_9, R.drawable.single_icon_10,
            R.drawable.single_icon_11, R.drawable.single_icon_12, R.drawable.single_icon_13,
            R.drawable.single_icon_14, R.drawable.single_icon_15, R.drawable.single_icon_16,
            R.drawable.single_icon_17, R.drawable.single_icon_18, R.drawable.single_icon_19,
            R.drawable.single_icon_20, R.drawable.single_icon_21, R.drawable.single_icon_22,
            R.drawable.single_icon_23, R.drawable.single_icon_24, R.drawable.single_icon_25,
            R.drawable.single_icon_26, R.drawable.single_icon_27, R.drawable.single_icon_28,
            R.drawable.single_icon_29, R.drawable.single_icon_30, R.drawable.single_icon_31,
            R.drawable.single_icon_32, R.drawable.single_icon_33, R.drawable.single_icon_34,
            R.drawable.single_icon_35, R.drawable.single_icon_36, R.drawable.single_icon_37
    };

    /**
     * 37 resource ids, indexed by position when mode is 2.
     */
    private int[] doubleIcons = {R.drawable.double_icon_1, R.drawable.double_icon_2, R.drawable.double_icon_3,
            R.drawable.double_icon_4, R.drawable.double_icon_5, R.drawable.double_icon_6, R.drawable.double_icon_7,
            R.drawable.double_icon_8, R.drawable.double_icon_9, R.drawable.double_icon_10,
            R.drawable.double_icon_11, R.drawable.double_icon_12, R.drawable.double_icon_13,
            R.drawable.double_icon_14, R.drawable.double_icon_15, R.drawable.double_icon_16,
            R.drawable.double_icon_17, R.drawable.double_icon_18, R.drawable.double_icon_19,
            R.drawable.double_icon_20, R.drawable.double_icon_21, R.drawable.double_icon_22,
            R.drawable.double_icon_23, R.drawable.double_icon_24, R.drawable.double_icon_25,
            R.drawable.double_icon_26, R.drawable.double_icon_27, R.drawable.double_icon_28,
            R.drawable.double_icon_29, R.drawable.double_icon_30, R.drawable.double_icon_31,
            R.drawable.double_icon_32, R.drawable.double_icon_33, R.drawable.double_icon_34,
            R.drawable.double_icon_35, R.drawable.double_icon_36, R.drawable.double_icon_37
    };

    /**
     * 65 resource ids in the same order as PickerItemClickListener's stickerIds. Keep the two
     * arrays in step, or a clicked cell resolves to a different drawable than the one shown.
     */
    private int[] stickerIcons = {R.drawable.stickers_1, R.drawable.stickers_2, R.drawable.stickers_3, R.drawable.stickers_4,
            R.drawable.stickers_5, R.drawable.stickers_6, R.drawable.stickers_7, R.drawable.stickers_8,
            R.drawable.stickers_9, R.drawable.stickers_10,
            R.drawable.stickers_11, R.drawable.stickers_12, R.drawable.stickers_13,
            R.drawable.stickers_14, R.drawable.stickers_15, R.drawable.stickers_16,
            R.drawable.stickers_17, R.drawable.stickers_18, R.drawable.stickers_19,
            R.drawable.stickers_20, R.drawable.stickers_21, R.drawable.stickers_22,
            R.drawable.stickers_23, R.drawable.stickers_24, R.drawable.stickers_25,
            R.drawable.stickers_26, R.drawable.stickers_27, R.drawable.stickers_28,
            R.drawable.stickers_29, R.drawable.stickers_30, R.drawable.stickers_31,
            R.drawable.stickers_32, R.drawable.stickers_33, R.drawable.stickers_34,
            R.drawable.stickers_35, R.drawable.stickers_36, R.drawable.stickers_37,
            R.drawable.stickers_38, R.drawable.stickers_39, R.drawable.stickers_40,
            R.drawable.stickers_41, R.drawable.stickers_42, R.drawable.stickers_43,
            R.drawable.stickers_44, R.drawable.stickers_45, R.drawable.stickers_46,
            R.drawable.stickers_47, R.drawable.stickers_48, R.drawable.stickers_49,
            R.drawable.stickers_50, R.drawable.stickers_51, R.drawable.stickers_52,
            R.drawable.stickers_53, R.drawable.stickers_54, R.drawable.stickers_55,
            R.drawable.stickers_56, R.drawable.stickers_57, R.drawable.stickers_58,
            R.drawable.stickers_59, R.drawable.stickers_60, R.drawable.stickers_61,
            R.drawable.stickers_62, R.drawable.stickers_63, R.drawable.stickers_64,
            R.drawable.stickers_65
    };

    /**
     * Mode is only read, never changed, so one adapter shows one set for its whole life.
     */
    public StickerGridAdapter(Context context, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // For example, mode 2 gives 37 cells, mode 3 gives 65, and mode 0 or 7 gives 37 from the
        // single set.
        if (mode == 1)
            return singleIcons.length;
        else if (mode == 2)
            return doubleIcons.length;
        else if (mode == 3)
            return stickerIcons.length;
        else
            return singleIcons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the drawable id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder viewHolder;

        // A new cell is inflated from customgrid and its imageView1 is cached in the tag. A
        // recycled cell reuses that holder.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.customgrid, null);
            viewHolder = new ItemViewHolder();

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // Positions run from 0 to getCount()-1, so each branch must use the same array that
        // getCount measured for that mode, or indexing goes out of range.
        if (mode == 1)
            viewHolder.imageView.setImageResource(singleIcons[position]);
        else if (mode == 2)
            viewHolder.imageView.setImageResource(doubleIcons[position]);
        else if (mode == 3)
            viewHolder.imageView.setImageResource(stickerIcons[position]);
        else
            viewHolder.imageView.setImageResource(singleIcons[position]);

        return convertView;
    }
}
