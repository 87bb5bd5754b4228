/*
 * Finishes the picker screen with a result describing the tapped grid cell. The extra's key
 * depends on mode, using the same numbers as StickerGridAdapter. Mode 1, and any unknown mode,
 * sends the position under BANNER_SINGLEITEM, and mode 2 sends it under BANNER_DOUBLEITEM. Mode 3
 * sends the sticker's drawable resource id under BANNER_STICKER, not its position.
 */
package com.garnero.name.onpic.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garnero.name.onpic.ImageGridActivity;
import com.garnero.name.onpic.R;

public class PickerItemClickListener implements AdapterView.OnItemClickListener {

    private Context context;
    private int mode = 1;
    /**
     * 65 ids that must keep the order and length of the sticker grid's array, so position p
     * resolves to the drawable shown in cell p.
     */
    private int[] stickerIds = {R.drawable.stickers_1, R.drawable.stickers_2, R.drawable.stickers_3, R.drawable.stickers_4,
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
     * The context must be an ImageGridActivity; the casts in onItemClick throw otherwise.
     */
    public PickerItemClickListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The Intent names no target; it only carries the result extras back to the caller.
        Intent intent = new Intent();
        // Example: mode 3 and position 4 send the id of stickers_5, while mode 2 and position 4
        // send 4.
        if (mode == 1)
            intent.putExtra("BANNER_SINGLEITEM", position);
        else if (mode == 2)
            intent.putExtra("BANNER_DOUBLEITEM", position);
        else if (mode == 3)
            intent.putExtra("BANNER_STICKER", stickerIds[position]);
        else
            intent.putExtra("BANNER_SINGLEITEM", position);

        ((ImageGridActivity) context).setResult(ImageGridActivity.RESULT_OK, intent);
        ((ImageGridActivity) context).finish();
    }
}
