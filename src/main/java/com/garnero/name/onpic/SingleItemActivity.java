/*
 * Lets the user build a picture from a name text layer, templates, stickers and movable objects,
 * then saves it and opens ShareActivity with the result. A SingleTextView is added to maskLayout
 * as a square whose side is the screen width. Text, font, colour and size controls change that
 * view, and each change calls invalidate so it redraws. Templates and stickers come back from
 * ImageGridActivity through onActivityResult, and request codes 1 and 2 select which one is
 * applied. Saving draws user_layout into a bitmap, writes it as a JPEG on external storage,
 * records imageUri, and only then starts ShareActivity.
 */
package com.garnero.name.onpic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.garnero.name.onpic.adapters.FontAdapter;
import com.garnero.name.onpic.customviews.StickerView;
import com.garnero.name.onpic.multitouch.items.StickerItem;
import com.garnero.name.onpic.multitouch.photosortr.PhotoSortrView;
import com.garnero.name.onpic.util.SingleTextView;
import com.garnero.name.onpic.util.TextTemplates;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SingleItemActivity extends AppCompatActivity {
    /**
     * Both storage permissions are requested together in a single requestPermissions call with
     * request code 1.
     */
    private static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Static, so it is shared by every instance of this activity and outlives a finished one.
     * onResume and onPause hand it to photoSorter. It is emptied only after a successful Done or a
     * confirmed back press.
     */
    public static ArrayList<StickerItem> stickerList = new ArrayList<>();
    /**
     * Tracks nameView's colour so the colour picker opens on the current colour. It starts as the
     * first template colour and is updated by picker OK and by applyTemplate.
     */
    private int selectedColor = Color.parseColor(TextTemplates.singleColors[0]);
    /**
     * Set only by captureAndSave after a file has been written; it is the data Uri sent to
     * ShareActivity.
     */
    private Uri imageUri = null;
    private SingleTextView nameView;
    /**
     * Seek bar progress p maps to a size of 20 + p, so the starting value of 30 corresponds to
     * progress 10.
     */
    private int textSize = 30;
    private PhotoSortrView photoSorter;
    private StickerView stickerView;
    /**
     * Used for both the width and the height of nameView, which makes the text layer square.
     */
    private int screenWidth;
    private Toolbar toolbar;
    private AdView adView;

    /**
     * onResume and onPause call adView without a null check, so this must run in onCreate before
     * either of them.
     */
    private void loadBannerAd() {
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Shows the up arrow, which onOptionsItemSelected receives as android.R.id.home and handles by
     * finishing the activity.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.tool_bar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void initStickerView() {
        stickerView = (StickerView) this.findViewById(R.id.sticker_view);
    }

    /**
     * setContentView must come before every findViewById. stickerView, photoSorter and adView are
     * assigned here because later callbacks use them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_item);
        setupToolbar();
        requestStoragePermissions(this);

        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        nameView = new SingleTextView(this);

        // Every touch event on the text layer opens the name dialog, and returning true consumes
        // the event.
        nameView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showTextDialog();
                return true;
            }
        });
        nameView.invalidate();
        initStickerView();
        ((RelativeLayout) this.findViewById(R.id.maskLayout)).addView(nameView, new RelativeLayout.LayoutParams(screenWidth, screenWidth));

        photoSorter = (PhotoSortrView) this.findViewById(R.id.photoSorterSticker);
        ((SeekBar) findViewById(R.id.sbTextSize)).setProgress(textSize - 20);
        loadBannerAd();
        setupClickListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.single_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Home closes without saving. Next saves the picture first; if saving fails, it does not
        // run and the item goes to the default handling.
        if (id == android.R.id.home || captureAndSave() != null) {
            // For any item other than home, captureAndSave has already run and written a file
            // before this switch. An id that matches neither case still falls through to super
            // after saving.
            switch (id) {
                case R.id.action_next:
                    // Unlike DoneClickListener, this path leaves stickerList unchanged.
                    Intent intent = new Intent(SingleItemActivity.this, ShareActivity.class);
                    intent.setData(imageUri);
                    startActivity(intent);
                    return true;

                case android.R.id.home:
                    finish();
                    return true;

            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Most of these listeners hide the size seek bar first, so it does not stay open behind
     * another editor.
     */
    public void setupClickListeners() {

        findViewById(R.id.btnStickers).setOnClickListener(new StickerClickListener());
        findViewById(R.id.size).setOnClickListener(new SizeClickListener());
        findViewById(R.id.font).setOnClickListener(new FontClickListener());
        findViewById(R.id.color).setOnClickListener(new ColorClickListener());
        findViewById(R.id.edittext).setOnClickListener(new EditTextClickListener());
        findViewById(R.id.btnDone).setOnClickListener(new DoneClickListener());
        findViewById(R.id.btnEditText).setOnClickListener(new EditTextButtonListener());
        findViewById(R.id.btnObject).setOnClickListener(new ObjectClickListener());

        ((SeekBar) findViewById(R.id.sbTextSize))//will be used to adjust the text size
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // For example, progress 0 gives size 20 and progress 15 gives 35; the seek
                        // bar's maximum comes from the layout.
                        textSize = 20 + progress;
                        nameView.setTextsize(textSize);
                        nameView.invalidate();
                    }
                });
    }

    /**
     * Toggles the shutter_text panel. Opening it also shows the text dialog; closing it only hides
     * the panel.
     */
    class EditTextButtonListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.sbTextSize).setVisibility(View.INVISIBLE);
            if (findViewById(R.id.shutter_text).isShown()) {
                findViewById(R.id.shutter_text).setVisibility(View.INVISIBLE);
            } else {
                showTextDialog();
                findViewById(R.id.shutter_text).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * On success, opens sharing and empties the shared sticker list. On failure, it shows a toast
     * and closes this screen without clearing the list.
     */
    class DoneClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (captureAndSave() != null) {

                Intent intent = new Intent(SingleItemActivity.this, ShareActivity.class);
                intent.setData(imageUri);

                startActivity(intent);

                stickerList.clear();
            } else {
                Toast.makeText(SingleItemActivity.this, "Some  Problem Occured!! Please try again", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    class EditTextClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.sbTextSize).setVisibility(View.INVISIBLE);
            showTextDialog();
        }
    }

    class ColorClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.sbTextSize).setVisibility(View.INVISIBLE);
            showColorPicker();
        }
    }

    class SizeClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // isShown is also false when an ancestor is hidden, and in that case this branch makes
            // the bar VISIBLE.
            if (findViewById(R.id.sbTextSize).isShown()) {
                findViewById(R.id.sbTextSize).setVisibility(View.INVISIBLE);
            } else {
                findViewById(R.id.sbTextSize).setVisibility(View.VISIBLE);
            }
        }
    }

    class FontClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.sbTextSize).setVisibility(View.INVISIBLE);
            showFontDialog();
        }
    }

    /**
     * Request code 1 sends the result to applyTemplate through onActivityResult.
     */
    class ObjectClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(SingleItemActivity.this, ImageGridActivity.class);
            i.putExtra("valueObject", 1);
            startActivityForResult(i, 1);
        }
    }

    /**
     * Request code 2 sends the result to addSticker through onActivityResult.
     */
    class StickerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.shutter_text).setVisibility(View.INVISIBLE);
            Intent i = new Intent(SingleItemActivity.this, ImageGridActivity.class);
            i.putExtra("valueObject", 3);
            startActivityForResult(i, 2);
        }
    }

    public void showColorPicker() {
        // The dialog opens on selectedColor. Cancel leaves both the view and selectedColor
        // unchanged.
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                nameView.setColor(color);
                nameView.invalidate();
                selectedColor = color;
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        ambilWarnaDialog.show();
    }

    private void showFontDialog() {
        // onItemClick indexes this array by the tapped row position, so its order must match the
        // rows FontAdapter shows. Asset names are case-sensitive, so the mixed .ttf/.TTF
        // extensions must match the files exactly.
        final String fontNames[] = {"fonts_single_1.ttf", "fonts_single_2.TTF",
                "fonts_single_3.TTF", "fonts_single_4.ttf", "fonts_single_5.ttf",
                "fonts_single_6.ttf", "fonts_single_7.ttf", "fonts_single_8.ttf",
                "fonts_single_11.TTF", "fonts_single_12.ttf", "fonts_single_14.ttf",
                "fonts_single_15.ttf", "fonts_single_17.ttf", "fonts_single_19.otf",
                "fonts_single_20.ttf", "fonts_single_21.TTF", "fonts_single_23.otf",
                "fonts_single_24.ttf", "fonts_single_25.TTF", "fonts_single_29.ttf",
                "fonts_single_30.TTF", "fonts_single_31.ttf", "fonts_single_33.TTF",
                "fonts_dual_3.ttf", "fonts_dual_5.ttf", "fonts_dual_13.otf",
                "fonts_dual_14.ttf", "fonts_dual_17.ttf", "fonts_dual_19.otf",
                "fonts_dual_20.TTF", "fonts_dual_27.ttf", "fonts_dual_29.ttf"};
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.font_list, null, false);
        ListView lv = (ListView) popupView.findViewById(R.id.id_list_view);
        FontAdapter ca = new FontAdapter(this);
        lv.setAdapter(ca);
        lv.setTextFilterEnabled(true);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.requestFocus(0);

        final Dialog fontDialog = new Dialog(SingleItemActivity.this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        fontDialog.setTitle("Select Font");
        fontDialog.setContentView(popupView);
        fontDialog.setCancelable(true);
        // The gravity is changed on the window attributes after the content is set and before
        // show.
        fontDialog.getWindow().getAttributes().gravity = Gravity.TOP
                | Gravity.LEFT;
        fontDialog.show();
        // The listener receives the dialog so that choosing a font can dismiss it.
        lv.setOnItemClickListener(new FontItemClickListener(fontNames, fontDialog));
    }

    class FontItemClickListener implements AdapterView.OnItemClickListener {
        private final String[] fonts;
        private final Dialog dialog;

        FontItemClickListener(String[] fonts, Dialog dialog) {
            this.fonts = fonts;
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            nameView.setTextFont(Typeface.createFromAsset(getAssets(),
                    fonts[position]));
            nameView.invalidate();
            dialog.dismiss();

        }

    }

    /**
     * A new dialog and EditText are built on every call. Only the Done button changes the text,
     * through TextConfirmListener.
     */
    public void showTextDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.custom_dialog, null);
        alert.setView(dialoglayout);

        final EditText edt = (EditText) dialoglayout.findViewById(R.id.edit1);
        alert.setTitle("Enter Name Here");

        alert.setPositiveButton("Done", new TextConfirmListener(edt));

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // if this button is clicked, just close
                // the dialog box and do nothing
                dialog.dismiss();
            }
        });

        alert.create().show();
    }

    class TextConfirmListener implements DialogInterface.OnClickListener {
        private final EditText edt;

        TextConfirmListener(EditText edt) {
            this.edt = edt;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // Empty input is replaced by the default "Any Name Here". Input made only of spaces is
            // not empty and is kept as it is.
            if (edt.getText().toString().equals("")) {
                nameView.setString("Any Name Here");
                nameView.invalidate();
            } else {
                nameView.setString(edt.getText().toString());
                nameView.invalidate();
            }
        }

    }

    /**
     * Asks for both permissions if either one is missing and returns at once without waiting for
     * the user. Until access is granted, saveBitmap can fail and return null.
     */
    public static void requestStoragePermissions(Activity context) {

        int permissionWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int permissionRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionWrite != PackageManager.PERMISSION_GRANTED || permissionRead != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(context, storagePermissions, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK acts. Any other result, including a back press in the picker, changes
        // nothing.
        if (resultCode == RESULT_OK) {
            // The request code set by ObjectClickListener (1) or StickerClickListener (2) chooses
            // which extra key is read.
            if (requestCode == 1) {
                applyTemplate(data.getExtras().getInt("BANNER_SINGLEITEM"));
            } else if (requestCode == 2) {
                addSticker(data.getExtras().getInt("BANNER_STICKER"));
            }
        } else {
            Log.e("TAG", "result code is not RESULT OK");
        }
    }

    /**
     * templateIndex indexes four parallel TextTemplates arrays (images, positions, fonts, colours), so
     * they must keep the same order and length.
     */
    public void applyTemplate(int templateIndex) {
        // For example, templateIndex 2 takes element 2 of each of the four arrays.
        nameView.setBitmap(TextTemplates.singleDrawables[templateIndex]);
        nameView.setPosition(TextTemplates.singleTextPaths[templateIndex]);
        nameView.setTextFont(Typeface.createFromAsset(getAssets(), TextTemplates.singleFonts[templateIndex]));
        Log.i("TAG", "color code is = " + TextTemplates.singleColors[templateIndex]);
        nameView.setColor(Color.parseColor(TextTemplates.singleColors[templateIndex]));
        nameView.invalidate();
        // Keeps the next colour-picker session starting at the template's colour.
        selectedColor = Color.parseColor(TextTemplates.singleColors[templateIndex]);
        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "hello", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Both resume and pause pass the shared stickerList to photoSorter.placeItems.
        adView.resume();
        photoSorter.placeItems(this, stickerList);
        super.onResume();
    }

    @Override
    protected void onPause() {
        adView.pause();
        photoSorter.placeItems(this, stickerList);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The D-pad centre key switches photoSorter's mode and is consumed, so super never sees
        // it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            photoSorter.cycleMode();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * resourceId is a drawable resource id returned by the sticker picker.
     */
    public void addSticker(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
        stickerView.addSticker(bitmap, null);
    }

    @Override
    public void onBackPressed() {
        // setCancelable(false) means the dialog closes only through its buttons. Yes finishes the
        // activity and empties the shared sticker list; No just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All changes will be lost,Do you want to continue?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SingleItemActivity.this.finish();
                                stickerList.clear();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Writes into a folder named after app_name at the external storage root, and names the file
     * from the time to the second in yyyyMMdd'T'HHmmss form. Two saves in the same second share a
     * name, and the second one replaces the first. Returns the absolute path, or null when storage
     * is not mounted or any exception is thrown.
     */
    @SuppressLint("SimpleDateFormat")
    private String saveBitmap(Bitmap bm) {
        String retVal = null;
        try {
            boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                File file = new File(Environment.getExternalStorageDirectory(),
                        getString(R.string.app_name));
                // mkdir results are ignored. If the folder cannot be created, the FileOutputStream
                // constructor throws, and the outer catch returns null.
                if (!file.exists())
                    file.mkdir();
                if (!file.isDirectory())
                    file.mkdir();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole JPEG is encoded into memory at quality 100 and then written to the
                // file in a single write.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String currentDTString = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
                File f = new File(file.toString(), currentDTString + ".jpeg");
                FileOutputStream fo = new FileOutputStream(f);
                try {
                    fo.write(bytes.toByteArray());
                    fo.flush();
                } finally {
                    fo.close();
                }
                retVal = f.getAbsolutePath();
            } else {
                Toast.makeText(this, "You Dont have SD card!!",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * The returned bitmap comes from the view's drawing cache, which stays enabled after this
     * call.
     */
    private Bitmap getViewBitmap(View view) {
        view.invalidate();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache(true);
    }

    /**
     * Callers only check the returned bitmap for null, treating it as a success flag. On success,
     * imageUri points to the new file.
     */
    private Bitmap captureAndSave() {
        final View view = findViewById(R.id.user_layout);
        Bitmap bmp = getViewBitmap(view);
        String path = saveBitmap(bmp);
        // Saving failed (no storage or no permission)
        if (path == null) {
            return null;
        }
        File file = new File(path);
        imageUri = Uri.fromFile(file);
        Toast.makeText(getApplicationContext(), "Image is saved at location: " + imageUri, Toast.LENGTH_LONG).show();
        return bmp;
    }

}
