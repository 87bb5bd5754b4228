/*
 * Lets the user build a two-name design: a square DoubleTextView is placed over a layout, and a
 * template, font, two text sizes, colour, names and stickers are applied to it through dialogs and
 * picker screens. Templates and stickers are chosen in ImageGridActivity and come back through
 * onActivityResult, told apart by request codes 3 and 4. Saving renders the whole user layout into
 * a bitmap, writes it as a JPEG on external storage, stores its Uri in imageUri and hands that Uri
 * to ShareActivity. The static stickerItems list is shared state: it is placed into the
 * PhotoSortrView on every resume and pause, and it is cleared after a successful Done or a
 * confirmed back press.
 */
package com.garnero.name.onpic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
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
import android.view.View;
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
import com.garnero.name.onpic.util.DoubleTextView;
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

public class DoubleItemActivity extends AppCompatActivity {
    /**
     * Created in onCreate and drawn by every handler below, which each call invalidate after
     * changing it so the change shows at once.
     */
    private DoubleTextView doubleTextView;
    /**
     * Screen width in pixels, used as both the width and the height of the text view, so the text
     * area is a full-width square.
     */
    private int screenWidth;
    /**
     * Starts at template 0's colour, so the colour picker opens on it until a template or a picked
     * colour replaces it.
     */
    private int textColor = Color.parseColor(TextTemplates.doubleColors[0]);
    private AdView adView;
    /**
     * Stays null until captureBitmap saves a file, and is then the file Uri passed to
     * ShareActivity.
     */
    private Uri imageUri = null;
    /**
     * Current sizes of the first and second lines; 30 is also the starting value, which onCreate
     * turns into a seek bar progress of 10.
     */
    private int textSize1 = 30, textSize2 = 30;
    private Toolbar toolbar;
    /**
     * Receives the stickers picked through StickerClickListener; found in initStickerView, so any
     * sticker added before onCreate finishes would hit a null view.
     */
    private StickerView stickerView;
    /**
     * Passed as a whole to requestPermissions, so a single request asks for both read and write
     * access.
     */
    private static String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };



    /**
     * Wires every toolbar button and both size seek bars to their handlers; onCreate calls it only
     * after doubleTextView exists, because the handlers use it.
     */
    public void setupListeners() {
        findViewById(R.id.btnStickersDouble).setOnClickListener(new StickerClickListener());
        findViewById(R.id.sizeDouble).setOnClickListener(new SizeClickListener());
        findViewById(R.id.fontDouble).setOnClickListener(new FontClickListener());

        findViewById(R.id.colorDouble).setOnClickListener(new ColorClickListener());
        findViewById(R.id.edittextDouble).setOnClickListener(new EditTextClickListener());
        findViewById(R.id.btnEditTextDouble).setOnClickListener(new TextButtonListener());
        findViewById(R.id.btnDoneDouble).setOnClickListener(new DoneClickListener());
        findViewById(R.id.btnObjectDouble).setOnClickListener(new ObjectClickListener());
        ((SeekBar)findViewById(R.id.sbTextSizeDouble1)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives size 20, and the starting progress of 10 gives 30, so the seek
                // bar range is shifted up by 20.
                textSize1 = progress + 20;  // +20 is added because at initialization, 20 is subtracted to make text size minimum 20;
                doubleTextView.setTextsize1(textSize1);
                doubleTextView.invalidate();
            }
        });
        ((SeekBar)findViewById(R.id.sbTextSizeDouble2)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize2 = progress + 20;  // +20 is added because at initialization, 20 is subtracted to make text size minimum 20;
                doubleTextView.setTextsize2(textSize2);
                doubleTextView.invalidate();
            }
        });
    }
    /**
     * Opens the colour picker on the current textColor, so it starts on the last colour chosen or
     * applied.
     */
    public void showColorPicker() {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(DoubleItemActivity.this, textColor,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        doubleTextView.setColor(color);
                        doubleTextView.invalidate();
                        // Keeping the chosen colour here makes the next picker start on it; Cancel
                        // changes nothing.
                        textColor = color;
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_item);
        initToolbar();
        requestStoragePermissions(this);
        // Read before the text view is added, because the view's square size comes from it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The view is built in code and added to maskLayoutdouble, not inflated from the layout.
        doubleTextView = new DoubleTextView(this);
        doubleTextView.invalidate();

        // Must run in onCreate, because onResume and onPause call adView directly.
        loadAd();
        ((RelativeLayout) findViewById(R.id.maskLayoutdouble)).addView(doubleTextView, new RelativeLayout.LayoutParams(screenWidth,
                screenWidth));

        ((SeekBar)findViewById(R.id.sbTextSizeDouble1)).setProgress(textSize1 - 20); // -20 is subtracted to make text size minimum 20
        ((SeekBar)findViewById(R.id.sbTextSizeDouble2)).setProgress(textSize2 - 20); // -20 is subtracted to make text size minimum 20
        // Assigned here so onResume can place the shared sticker items into it.
        photoSorterView = (PhotoSortrView) findViewById(R.id.photoSorterStickerdouble);
        // The seek bar progress is set above before the listeners are attached, so those calls do
        // not reach onProgressChanged.
        setupListeners();
        initStickerView();

    }

    /**
     * Shows the Up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.double_menu, menu);
        return true;
    }

    /**
     * Home closes without saving. Next first renders and saves the layout and is handled only when
     * that save succeeds; otherwise the event goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The || short-circuits: for Home no capture happens, while for every other item the
        // layout is saved before the id is checked.
        if (id == android.R.id.home || captureBitmap() != null) {
            if (id == R.id.action_next) {
                Intent i = new Intent(this, ShareActivity.class);
                // imageUri was just set by the successful captureBitmap call in the condition
                // above.
                i.setData(imageUri);
                startActivity(i);

                return true;
            } else if (id == android.R.id.home) {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the AdView in a field because onResume and onPause must resume and pause the same
     * view.
     */
    private void loadAd() {
        adView = (AdView) findViewById(R.id.adView);
        AdRequest ar = new AdRequest.Builder().build();
        adView.loadAd(ar);
    }

    /**
     * Hides both size seek bars before the colour picker opens, so the size panel does not stay
     * open under the dialog.
     */
    class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.sbTextSizeDouble1).setVisibility(View.GONE);
            findViewById(R.id.sbTextSizeDouble2).setVisibility(View.GONE);
            showColorPicker();
        }
    }

    class EditTextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showNameDialog();
        }
    }

    /**
     * Toggles the text panel: if it is shown, it is hidden; if not, the name dialog opens and the
     * panel is shown. The size seek bars are hidden in both cases.
     */
    class TextButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.sbTextSizeDouble1).setVisibility(View.GONE);
            findViewById(R.id.sbTextSizeDouble2).setVisibility(View.GONE);
            if (findViewById(R.id.shutter_textdouble).isShown()) {
                findViewById(R.id.shutter_textdouble).setVisibility(View.GONE);
            } else {
                showNameDialog();
                findViewById(R.id.shutter_textdouble).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves the rendered layout and opens ShareActivity with its Uri; if the save fails, the user
     * is told and the screen closes.
     */
    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (captureBitmap() != null) {
                Intent i = new Intent(DoubleItemActivity.this, ShareActivity.class);
                i.setData(imageUri);
                startActivity(i);
                // The shared static list outlives this activity, so it is emptied here or the next
                // editor would get these stickers back.
                stickerItems.clear();
            } else {
                Toast.makeText(DoubleItemActivity.this, "Some  Problem Occured!! Please try again", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Opens the picker in mode 2 with request code 3; onActivityResult treats code 3 as a template
     * index.
     */
    class ObjectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(DoubleItemActivity.this, ImageGridActivity.class);
            intent.putExtra("valueObject",2);
            DoubleItemActivity.this.startActivityForResult(intent, 3);
        }
    }

    /**
     * Shows the fonts in a full-screen translucent dialog; the tapped row indexes fontsPath, so
     * the adapter's rows must follow this array's order.
     */
    private void showFontDialog()
    {
        // Asset file names as given, including their mixed-case extensions, which must match the
        // asset names exactly.
        final String[] fontsPath = new String[]{"fonts_single_1.ttf", "fonts_single_2.TTF", "fonts_single_3.TTF", "fonts_single_4.ttf",
                "fonts_single_5.ttf","fonts_single_6.ttf", "fonts_single_7.ttf", "fonts_single_8.ttf","fonts_single_11.TTF",
                "fonts_single_12.ttf", "fonts_single_14.ttf", "fonts_single_15.ttf", "fonts_single_17.ttf", "fonts_single_19.otf", "fonts_single_20.ttf",
                "fonts_single_21.TTF", "fonts_single_23.otf", "fonts_single_24.ttf", "fonts_single_25.TTF","fonts_single_29.ttf", "fonts_single_30.TTF"
                , "fonts_single_31.ttf", "fonts_single_33.TTF", "fonts_dual_3.ttf","fonts_dual_5.ttf", "fonts_dual_13.otf", "fonts_dual_14.ttf",
                "fonts_dual_17.ttf", "fonts_dual_19.otf", "fonts_dual_20.TTF", "fonts_dual_27.ttf", "fonts_dual_29.ttf",};
        LayoutInflater inflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.font_list,null,false);
        ListView listview = (ListView)layout.findViewById(R.id.id_list_view);
        FontAdapter adapter = new FontAdapter(this);
        listview.setAdapter(adapter);
        listview.setTextFilterEnabled(true);
        listview.setCacheColorHint(Color.TRANSPARENT);
        listview.requestFocus(0);

        // A full-screen translucent theme with no title bar, so the setTitle call below has no
        // visible effect.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        dialog.setTitle("Select Font");
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.LEFT;
        dialog.show();
        // The listener gets the dialog so it can close it after a font is chosen.
        listview.setOnItemClickListener(new FontItemClickListener(fontsPath, dialog));
    }
    /**
     * Loads the tapped font from assets, applies it to both lines through setTextFont and closes
     * the dialog.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener
    {
        private final String[] fontPaths;
        private final Dialog fontDialog;

        FontItemClickListener(String[] fontsPath, Dialog dialog)
        {
            fontPaths = fontsPath;
            fontDialog = dialog;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // A position beyond fontPaths' length would throw ArrayIndexOutOfBoundsException.
            doubleTextView.setTextFont(Typeface.createFromAsset(getAssets(), fontPaths[position]));
            doubleTextView.invalidate();
            fontDialog.dismiss();
        }
    }

    class FontClickListener implements View.OnClickListener {

        public void onClick(View v) {
            showFontDialog();
        }
    }
    /**
     * Shows or hides both size seek bars together, judged by whether the first is shown.
     */
    class SizeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // isShown is also false when a parent is hidden, and then the bars are made visible.
            if (findViewById(R.id.sbTextSizeDouble1).isShown()) {
                findViewById(R.id.sbTextSizeDouble1).setVisibility(View.GONE);
                findViewById(R.id.sbTextSizeDouble2).setVisibility(View.GONE);
            } else {
                findViewById(R.id.sbTextSizeDouble1).setVisibility(View.VISIBLE);
                findViewById(R.id.sbTextSizeDouble2).setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Applies the two names from the dialog when Done is pressed; a field left empty gets its
     * placeholder text back instead of blank text.
     */
    class NameDialogListener implements DialogInterface.OnClickListener
    {
        private final EditText firstEdit;
        private final EditText secondEdit;

        NameDialogListener(EditText firstEditText, EditText secondEditText)
        {
            firstEdit = firstEditText;
            secondEdit = secondEditText;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i)
        {
            // Only a completely empty field counts as empty; text of only spaces is applied as it
            // is.
            if (firstEdit.getText().toString().equals("")) {
                doubleTextView.setString1("Write First Name Here");
            } else {
                doubleTextView.setString1(firstEdit.getText()
                        .toString());
            }

            if (secondEdit.getText().toString().equals("")) {
                doubleTextView.setString2("Write Second Name Here");
            } else {
                doubleTextView.setString2(secondEdit.getText()
                        .toString());
            }
            doubleTextView.invalidate();
        }
    }
    /**
     * Builds a fresh dialog on every call, so the fields start empty rather than holding the
     * current names.
     */
    public void showNameDialog() {
        AlertDialog.Builder dailog = new AlertDialog.Builder(this);

        final View v = getLayoutInflater().inflate(R.layout.custom_dialog_double,
                null);
        dailog.setView(v);

        EditText firstEdit = (EditText) v.findViewById(R.id.edit1);
        EditText secondEdit = (EditText) v.findViewById(R.id.edit2);
        dailog.setTitle("Enter Name Here");
        // The listener holds the two fields and reads them only when Done is pressed.
        dailog.setPositiveButton("Done", new NameDialogListener(firstEdit, secondEdit));

        dailog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dailog.create().show();
    }
    /**
     * Shown in place of the sticker items; placeItems is called with the shared list on resume and
     * pause.
     */
    private PhotoSortrView photoSorterView;

    /**
     * Static, so it outlives any single activity and is shared by every instance; it is emptied
     * only after a successful Done or a confirmed back press.
     */
    public static ArrayList<StickerItem> stickerItems = new ArrayList<StickerItem>();

    /**
     * Checks whether the application has all the required permissions. If not,
     * user will be prompted to grant those permissions.
     */
    public static void requestStoragePermissions(Activity activity) {
        // Check if we have read or write permission
        int writePermission = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both checks are needed: if either permission is missing, both are requested again.
        int readPermission = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Request code 1 marks this permission request.
        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    1
            );
        }
    }

    /**
     * Handles the two picker results: code 3 carries a template index, code 4 carries a sticker
     * drawable id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for example when the picker is left with back, is only
        // logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // getExtras returns null if the result intent has no extras, and then this call
                // would throw.
                applyTemplate(data.getExtras().getInt("BANNER_DOUBLEITEM"));
            } else if (requestCode == 4) {
                addStickerFromResource(data.getExtras().getInt("BANNER_STICKER"));
            }
        } else {
            Log.e("TAG", "result code is not RESULT OK");
        }
    }

    /**
     * templateIndex indexes five parallel TextTemplates arrays, so it must be valid for all of
     * them. textColor follows so the picker starts on the template color.
     */
    public void applyTemplate(int templateIndex) {
        // Template art, the two text paths, the font and the colour all come from arrays at the
        // same index.
        doubleTextView.setBitmap(TextTemplates.doubleDrawables[templateIndex]);
        doubleTextView.setPaths(TextTemplates.doubleTextPathsTop[templateIndex], TextTemplates.doubleTextPathsBottom[templateIndex]);
        doubleTextView.setTextFont(Typeface.createFromAsset(getAssets(), TextTemplates.doubleFonts[templateIndex]));
        Log.i("TAG", "color code is = " + TextTemplates.doubleColors[templateIndex]);
        // parseColor throws IllegalArgumentException if the stored string is not a colour it
        // understands.
        doubleTextView.setColor(Color.parseColor(TextTemplates.doubleColors[templateIndex]));
        doubleTextView.invalidate();
        textColor = Color.parseColor(TextTemplates.doubleColors[templateIndex]);
    }

    /**
     * Places the shared sticker items again when the screen returns, for example after a picker
     * screen closes.
     */
    @Override
    protected void onResume() {
        adView.resume();
        // Runs before super.onResume, after the ad view has resumed.
        photoSorterView.placeItems(this, stickerItems);
        super.onResume();
    }

    /**
     * Pauses the ad and places the items once more before the activity pauses.
     */
    @Override
    protected void onPause() {
        adView.pause();
        photoSorterView.placeItems(this, stickerItems);
        super.onPause();
    }

    /**
     * The centre D-pad key switches the PhotoSortrView mode and is consumed; all other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Switch modes
                photoSorterView.cycleMode();

                processed = true;
                break;
            default:
                processed = super.onKeyDown(keyCode, event);
                break;
        }
        return processed;
    }

    /**
     * Opens the picker in mode 3 with request code 4; onActivityResult adds the returned drawable
     * as a sticker.
     */
    class StickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(DoubleItemActivity.this, ImageGridActivity.class);
            intent.putExtra("valueObject", 3);
            DoubleItemActivity.this.startActivityForResult(intent, 4);
        }
    }

    /**
     * The id must name a drawable that BitmapFactory can decode; decodeResource returns null when
     * it cannot.
     */
    public void addStickerFromResource(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        stickerView.addSticker(bitmap,null);
    }
    /**
     * Asks for confirmation before leaving, since unsaved edits are lost; the dialog cannot be
     * dismissed without Yes or No.
     */
    @Override
    public void onBackPressed(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All changes will be lost,Do you want to continue?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                // Also empties the shared list, so stickers are not carried into the next editor.
                stickerItems.clear();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Must run before any sticker result comes in, because addStickerFromResource uses
     * stickerView.
     */
    private void initStickerView() {
        stickerView = (StickerView) findViewById(R.id.sticker_view);
    }
    /**
     * Renders user_layoutdouble, saves it, records its file Uri in imageUri and shows the path; it
     * returns the bitmap only when the save succeeded, otherwise null and imageUri is left as it
     * was.
     */
    private Bitmap captureBitmap(){
        // Captures the whole user layout, so the text view and everything drawn over it end up in
        // one image.
        Bitmap b = getDrawingCache(findViewById(R.id.user_layoutdouble));
        String savedPath = saveBitmap(b);
        // A null path means storage was not mounted or writing failed; callers treat the null
        // return as failure.
        if (savedPath == null) {
            return null;
        }
        imageUri = Uri.fromFile(new File(savedPath));
        Toast.makeText(getApplicationContext(), "Image is saved at location: "+imageUri, Toast.LENGTH_LONG).show();
        return b;
    }
    /**
     * Renders the given view into a bitmap.
     */
    private Bitmap getDrawingCache(View v){
        // The view is invalidated and its drawing cache built, so the bitmap matches the current
        // state; passing true to getDrawingCache asks for the auto-scaled cache.
        v.invalidate();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache(true);
    }

    /**
     * save image in sdcard
     */
    @SuppressLint("SimpleDateFormat")
    private String saveBitmap(Bitmap b){
        // Stays null unless every step succeeds, which is how the caller tells success from
        // failure.
        String path = null;
        try{
            // Saves only when external storage is mounted; otherwise a toast is shown and null is
            // returned.
            boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            if(isSDPresent){
                // Images go into a folder named after the app's app_name string at the top of
                // external storage.
                File root = new File(android.os.Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                //To check whether directory is created or not
                boolean dir = (root.exists());
                // mkdir's result is not checked; if the folder still cannot be made, opening the
                // file below throws and is caught.
                if(!dir){
                    root.mkdir();
                }
                if(!root.isDirectory()){
                    root.mkdir();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole JPEG is encoded into memory at quality 100 before the file is opened.
                b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The file is named with the local time down to the second, with a T between date
                // and time.
                File f = new File(root.toString(), new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date())+".jpeg");
                FileOutputStream outputStream = new FileOutputStream(f);
                try {
                    outputStream.write(bytes.toByteArray());
                    outputStream.flush();
                } finally {
                    // Closed in a finally block, so the stream is released even when write or
                    // flush throws.
                    outputStream.close();
                }
                // Set only after the write finishes, so a failed write leaves the result null.
                path = f.getAbsolutePath();
            }
            else{
                // No file is written, so the caller gets null and shows its own error.
                Toast.makeText(DoubleItemActivity.this, "You Dont have SD card!!", Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            // Any failure is only printed, and null goes back to the caller.
            e.printStackTrace();
        }
        return path;
    }
}
