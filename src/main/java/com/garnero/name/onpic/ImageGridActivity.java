/*
 * Shows a grid of choices for the mode given in the valueObject extra, or mode 1 when it is
 * absent, and hands item clicks to PickerItemClickListener for that same mode.
 */
package com.garnero.name.onpic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.garnero.name.onpic.adapters.StickerGridAdapter;
import com.garnero.name.onpic.listeners.PickerItemClickListener;

public class ImageGridActivity extends AppCompatActivity {
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        initToolbar();
        int mode = getIntent().getIntExtra("valueObject", 1);
        GridView gridview = (GridView) findViewById(R.id.stickerGridView);
        gridview.setAdapter(new StickerGridAdapter(this, mode));
        // The same mode goes to both the adapter and the click listener, so clicked positions map
        // to the set being shown.
        gridview.setOnItemClickListener(new PickerItemClickListener(this, mode));
    }

    /**
     * Shows the Up arrow in the toolbar; no options handler is defined in this class.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

}
