/*
 * Square photo editor that places drawable and text stickers over a loaded image, adds a frame
 * overlay and saves the combined result as a JPEG. onCreate finds the views, loads colors and
 * asset fonts, sizes the canvas to the screen width, decodes the image named by the "flimage"
 * extra and wires the listeners. The toolbar shows at most one bottom panel at a time. The
 * selection callbacks take no arguments and read the static index fields instead, so whatever
 * picks an item must set the matching index first. Saving locks the sticker view, snapshots the
 * canvas on the main thread, writes the file in the background and then opens SaveActivity; an OK
 * result from it closes this editor with OK.
 */
package com.solrodor.independencephotoeditor.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AddStickerThumbAdapter;
import app.adapters.ColorAdapter;
import app.adapters.FontAdapter;
import app.adapters.StickerPickerAdapter;
import listeners.EditorSelectionListener;

import com.solrodor.independencephotoeditor.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class AddStickerActivity extends AppCompatActivity implements View.OnClickListener,
        EditorSelectionListener {
    /**
     * Passed whole to StickerPickerAdapter and read in onStickerSelected, so stickerIndex must
     * stay within 0 to 14 for these fifteen entries; the order here decides which drawable each
     * index means.
     */
    public static int[] stickerResIds = {
            R.drawable.floral_sticker1,
            R.drawable.flora_sticker6,
            R.drawable.flora_sticker7,
            R.drawable.flora_sticker8,
            R.drawable.flora_sticker9,
            R.drawable.flora_sticker10,
            R.drawable.flora_sticker11,
            R.drawable.flora_sticker12,
            R.drawable.flora_sticker13,
            R.drawable.floral_sticker2,
            R.drawable.floral_sticker3,
            R.drawable.floral_sticker4,
            R.drawable.floral_sticker5,
            R.drawable.floral_sticker14,
            R.drawable.floral_sticker15

    };
    /**
     * Indexed by frameIndex in onFrameSelected; index 0 clears the frame instead of showing this
     * entry, so the first drawable is never applied as a frame.
     */
    public static int[] frameResIds = {
            R.drawable.baisakhi_06,
            R.drawable.baisakhi_01,
            R.drawable.baisakhi_07,
            R.drawable.baisakhi_08,
            R.drawable.baisakhi_09,
            R.drawable.baisakhi_10,
            R.drawable.baisakhi_11,
            R.drawable.baisakhi_12,
            R.drawable.baisakhi_13,
            R.drawable.baisakhi_14,
            R.drawable.baisakhi_05};
    /**
     * Filled from R.array.colors in initViews, with 0 for an undefined entry; onTextColorSelected
     * reads it at textColorIndex, which showTextDialog starts at 1, so the array needs at least
     * two entries.
     */
    public static int[] colors;
    /**
     * Static and refilled on every initViews call, so each new instance of this activity lists the
     * asset fonts once.
     */
    public static ArrayList<Typeface> typefaces = new ArrayList<>();

    /**
     * Canvas snapshot taken in SaveImageTask.onPreExecute and written out by doInBackground; being
     * static, it also outlives this instance.
     */
    public static Bitmap savedBitmap;
    /**
     * Last file written by saveBitmap, or null after a failed write, which is how onPostExecute
     * tells success from failure.
     */
    public static File savedFile;

    /**
     * Static selections read by the no-argument callbacks below; each must be set in range before
     * its callback runs, since no callback checks the upper bound.
     */
    public static int textColorIndex, frameIndex, stickerIndex;

    public static int typefaceIndex;
    String picturePath;
    String stickerText;
    LayoutInflater layoutInflater;
    View textDialogView;
    EditText textInput;
    ImageView photoView, frameView;
    StickerView stickerView;
    FrameLayout canvasContainer;
    SeekBar opacitySeekBar, alphaSeekBar, shadeSeekBar;
    ImageButton stickerButton, textButton, backButton, saveButton, frameButton, opacityButton;
    LinearLayout backgroundPanelButtonLayout, framePanel, stickerPanel, opacityPanel;
    RecyclerView fontGrid, colorGrid, stickerList, frameList;
    private StickerPickerAdapter stickerAdapter;
    private AddStickerThumbAdapter frameAdapter;
    /**
     * Set by onStickerSelected immediately before addStickers wraps it in a new sticker.
     */
    private Drawable selectedStickerDrawable;
    /**
     * Stays null when the image can't be decoded, and in that case loadPhoto finishes the
     * activity.
     */
    public Bitmap loadedBitmap;
    public int lastOpacity = -1, lastShade = -1;
    /**
     * Bare asset file names from the font folder, without the folder prefix; stays null if the
     * asset listing fails.
     */
    public String[] fontNames;


    /**
     * Forces the canvas, photo and sticker views into one square whose side is the full display
     * width from the system resources; it uses fields found in initViews, so it must run after
     * that method.
     */
    private void applyScreenSize() {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        canvasContainer.getLayoutParams().height = screenWidth;
        canvasContainer.getLayoutParams().width = screenWidth;

        photoView.getLayoutParams().width = screenWidth;
        photoView.getLayoutParams().height = screenWidth;

        stickerView.getLayoutParams().width = screenWidth;
        stickerView.getLayoutParams().height = screenWidth;
        stickerView.setConstrained(true);


    }


    /**
     * Reads the "flimage" extra as a URI string, and a missing extra makes Uri.parse throw because
     * it rejects null. finish() does not end this method, so setImageBitmap still runs with null
     * and onCreate goes on to bind listeners.
     */
    private void loadPhoto() {
        Uri mUri = Uri.parse(getIntent().getStringExtra("flimage"));
        try {
            // On IOException loadedBitmap stays null, and this editor closes with a toast.
            loadedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (loadedBitmap == null) {
            Toast.makeText(this, "Couldn't Load Image !", Toast.LENGTH_SHORT).show();
            finish();
        }

        photoView.setImageBitmap(loadedBitmap);


    }


    /**
     * Called before a panel is shown, so no more than one of the three bottom panels is visible.
     */
    private void hideAllPanels() {
        stickerPanel.setVisibility(View.GONE);
        framePanel.setVisibility(View.GONE);
        opacityPanel.setVisibility(View.GONE);

    }

    /**
     * Every toolbar button goes through onClick; the drawable panel and each seekbar get their own
     * listener object, which holds this activity.
     */
    private void bindClickListeners() {
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        opacityButton.setOnClickListener(this);


        backgroundPanelButtonLayout.setOnClickListener(new AddDrawableStickerListener(AddStickerActivity.this));

        opacitySeekBar.setOnSeekBarChangeListener(new FilterSeekListener(AddStickerActivity.this));
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(AddStickerActivity.this));
        shadeSeekBar.setOnSeekBarChangeListener(new ShadeSeekListener(AddStickerActivity.this));
    }

    /**
     * Builds a new horizontal adapter over frameResIds, and passes it this activity, each time the
     * frame panel opens.
     */
    private void setupFrameList() {
        frameList.setHasFixedSize(true);
        @SuppressLint("WrongConstant") final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        frameList.setLayoutManager(layoutManager);
        frameAdapter = new AddStickerThumbAdapter(getApplicationContext(), this,
                frameResIds);
        frameList.setAdapter(frameAdapter);


    }

    /**
     * Like setupFrameList, rebuilds the horizontal sticker adapter over stickerResIds each time
     * the sticker panel opens.
     */
    private void setupStickerList() {
        stickerList.setHasFixedSize(true);
        @SuppressLint("WrongConstant") final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        stickerList.setLayoutManager(layoutManager);
        stickerAdapter = new StickerPickerAdapter(getApplicationContext(), this,
                stickerResIds);
        stickerList.setAdapter(stickerAdapter);


    }

    /**
     * Sticker events from the view go to a StickerEventListener that is given this activity.
     */
    private void setupStickerListener() {
        stickerView.setOnStickerOperationListener(new StickerEventListener(this));

    }

    /**
     * Must run first in onCreate: it reads colors and fonts and finds every view field that the
     * other setup methods use.
     */
    private void initViews() {
        TypedArray tArray = getResources().obtainTypedArray(R.array.colors);
        colors = new int[tArray.length()];
        for (int i = 0; i < tArray.length(); i++) {
            colors[i] = tArray.getColor(i, 0);
        }

        // Recycled only after every color has been copied out, because a recycled TypedArray can't
        // be read.
        tArray.recycle();

        try {
            // list returns bare file names, which is why the font/ prefix is added below; if it
            // fails, fontNames stays null and no typeface is loaded.
            fontNames = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        typefaces.clear();
        if (fontNames != null) {
            for (int i = 0; i < fontNames.length; i++) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "font/" + fontNames[i]);
                typefaces.add(typeface);
                Log.e("MainAct", "Loading fonts at pos = " + i + " Fonts = " + fontNames[i]);
            }
        }

        photoView = findViewById(R.id.photo);
        frameView = findViewById(R.id.frame);
        stickerView = findViewById(R.id.sticker_view);
        canvasContainer = findViewById(R.id.main_canvas);
        backgroundPanelButtonLayout = findViewById(R.id.drawable_button_panel);
        stickerPanel = findViewById(R.id.sticker_panel);
        framePanel = findViewById(R.id.icon_panel);
        opacityPanel = findViewById(R.id.seekbar_holder);

        textButton = findViewById(R.id.text);
        stickerButton = findViewById(R.id.sticker);
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.save);
        opacityButton = findViewById(R.id.opacity);
        frameButton = findViewById(R.id.icons);

        stickerList = findViewById(R.id.addstickerlist);
        frameList = findViewById(R.id.fountainlist);

        opacitySeekBar = findViewById(R.id.filter_seekBar);
        // Both shade and alpha seekbars bind to the same view, so the listener bound last in
        // bindClickListeners replaces the other.
        shadeSeekBar = findViewById(R.id.alpha_seekBar);
        alphaSeekBar = findViewById(R.id.alpha_seekBar);

    }

    /**
     * Seven-column color grid inside the text dialog; colorGrid is found in showTextDialog, so
     * this works only after that lookup.
     */
    final void setupColorGrid() {
        colorGrid.setHasFixedSize(true);
        @SuppressLint("WrongConstant") final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 7,
                GridLayoutManager.VERTICAL, false);
        colorGrid.setLayoutManager(layoutManager);
        ColorAdapter addTextStickerAdapter = new ColorAdapter(AddStickerActivity.this, this);
        colorGrid.setAdapter(addTextStickerAdapter);
    }

    /**
     * Three-column font grid; its adapter gets the same typefaces list that onFontSelected indexes
     * with typefaceIndex.
     */
    final void setupFontGrid() {
        fontGrid.setHasFixedSize(true);
        @SuppressLint("WrongConstant") final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3,
                GridLayoutManager.VERTICAL, false);
        fontGrid.setLayoutManager(layoutManager);
        FontAdapter addTextStickerAdapter = new FontAdapter(AddStickerActivity.this, typefaces, this);
        fontGrid.setAdapter(addTextStickerAdapter);
    }

    /**
     * Inflates a new text dialog each time, so textInput, colorGrid and fontGrid point at the
     * latest one, and resets the color and font indexes to 1 and 0 before the grids are built. The
     * TextSticker is created up front and handed to the OK listener, while Cancel goes to
     * DialogCancelListener.
     */
    private void showTextDialog() {
        this.layoutInflater = getLayoutInflater();
        this.textDialogView = this.layoutInflater.inflate(R.layout.add_text, null, false);

        this.textInput = this.textDialogView.findViewById(R.id.text_input);
        this.colorGrid = this.textDialogView.findViewById(R.id.list_text_color);
        this.fontGrid = this.textDialogView.findViewById(R.id.list_text_font);

        textColorIndex = 1;
        typefaceIndex = 0;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogBuilder.setView(this.textDialogView);

        setupColorGrid();
        setupFontGrid();


        final com.xiaopo.flying.sticker.TextSticker sticker = new com.xiaopo.flying.sticker.TextSticker(getApplicationContext());

        dialogBuilder.setPositiveButton("OK", new StickerTextConfirmListener(AddStickerActivity.this, sticker));
        dialogBuilder.setNegativeButton("Cancel", new DialogCancelListener(AddStickerActivity.this));
        AlertDialog textDialog = dialogBuilder.create();
        textDialog.show();

        // AlertDialog buttons exist only once the dialog is shown, so their colors are set after
        // show().
        textDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        textDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
    }

    //-----------------Save button task-----------------//
    private class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * The progress dialog belongs to this task; each save makes a new task, and so a new
         * dialog, because an AsyncTask can execute only once.
         */
        ProgressDialog progressDialog = new ProgressDialog(AddStickerActivity.this);

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread and uses only the bitmap captured in onPreExecute, not the
            // views.
            saveBitmap(savedBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Intent intent = new Intent(AddStickerActivity.this, SaveActivity.class);
            // Dismissed before the failure check, so the dialog closes on both paths.
            progressDialog.dismiss();
            if (savedFile == null) {
                Toast.makeText(AddStickerActivity.this, "Couldn't Save Image !", Toast.LENGTH_SHORT).show();
                return;
            }
            // Request code 111 is the one onActivityResult matches to close this editor.
            AddStickerActivity.this.startActivityForResult(intent, 111);
        }

        @Override
        protected void onPreExecute() {
            // The view is drawn here on the main thread; the container must already be laid out,
            // since a zero width or height makes createBitmap throw.
            savedBitmap = captureView(canvasContainer);
            progressDialog.setMessage("Saving...");
            progressDialog.show();

            super.onPreExecute();
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a folder named by R.string.directory_name under
     * external storage, then asks the media scanner to index it. The file name is the current time
     * to the second, so two saves within one second reuse a name and the later write replaces the
     * earlier file. Any exception, a null bitmap included, sets savedFile to null.
     */
    private void saveBitmap(Bitmap bitmap) {
        File exPath = Environment.getExternalStorageDirectory();
        File createPath = new File(exPath.getAbsolutePath() + "/" + getResources().getString(R.string.directory_name));
        // mkdirs also returns false when the folder already exists; its result is not checked, so
        // a folder that can't be made shows up as the FileOutputStream failure below.
        createPath.mkdirs();
        String mCurrentPhotoPath;


        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpeg";


        savedFile = new File(createPath, imageFileName);
        savedFile.renameTo(savedFile);
        mCurrentPhotoPath = "file://" + exPath.getAbsolutePath() + "/" + getResources().getString(R.string.directory_name) + "/" + imageFileName;
        Log.d("cache uri=", mCurrentPhotoPath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(savedFile);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved, so onPostExecute doesn't open the save screen.
            savedFile = null;
        } finally {
            // Closing again here covers the exception path; a second close on an already closed
            // FileOutputStream has no effect.
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats 100 as neutral. From 100 up it lays white over the image with alpha (opacity - 100) *
     * 255 / 100. Below 100 it darkens with black at alpha (100 - opacity) * 255 / 100, using
     * SRC_ATOP so only drawn pixels darken. For 150 that gives white at alpha 127, and for 40
     * black at 153. Inputs from 0 to 200 keep alpha within 0 to 255, and 100 gives alpha 0.
     */
    public static PorterDuffColorFilter createOpacityFilter(int opacity) {
        int alphaValue;

        if (opacity >= 100) {
            alphaValue = (((opacity - 100) * 255) / 100);
            return new PorterDuffColorFilter(Color.argb(alphaValue, 255, 255, 255), PorterDuff.Mode.SRC_OVER);

        } else {
            alphaValue = (((100 - opacity) * 255) / 100);
            return new PorterDuffColorFilter(Color.argb(alphaValue, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Puts the photo view's current bitmap back onto it; the drawable must be a BitmapDrawable, or
     * the cast throws.
     */
    public void refreshPhoto() {
        Drawable photo = photoView.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) photo).getBitmap();
        photoView.setImageBitmap(bitmap);
    }

    /**
     * Asks the media scanner to index the last saved file, as saveBitmap does, when one exists.
     */
    public void refreshGallery() {
        if (savedFile != null && savedFile.exists()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(savedFile));
            sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size, so
     * the saved image is what the container shows at that moment.
     */
    public Bitmap captureView(View view) {
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(viewBitmap);
        view.draw(c);
        return viewBitmap;
    }

    /**
     * Adds selectedStickerDrawable as a new sticker, then builds four control icons and sets them
     * on the view; the second BitmapStickerIcon argument sets each icon's position.
     */
    public void addStickers(StickerView iv) {
        iv.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(
                this.selectedStickerDrawable));
        com.xiaopo.flying.sticker.BitmapStickerIcon deleteIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());

        com.xiaopo.flying.sticker.BitmapStickerIcon zoomIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());

        com.xiaopo.flying.sticker.BitmapStickerIcon flipIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipHorizontallyEvent());

        com.xiaopo.flying.sticker.BitmapStickerIcon heartIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, 2131230906), 2);
        heartIcon.setIconEvent(new NoOpStickerListener());
        //setIcons is use for setting the icons of sticker
        iv.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, heartIcon));
    }


    /**
     * super.onBackPressed is not called, so back only opens the confirmation dialog, and whether
     * the activity leaves is up to the YES and NO listeners.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddStickerActivity.this);
        builder.setTitle("Cut Paste Photo Editor");
        builder.setMessage("Do you want to Discard changes ?");
        builder.setPositiveButton("YES", new ExitConfirmListener(AddStickerActivity.this));
        builder.setNegativeButton("NO", new ExitCancelListener(AddStickerActivity.this));
        builder.show();
    }


    /**
     * The sticker, frame and opacity buttons toggle their panel: a visible panel is hidden;
     * otherwise all panels are hidden and that one is shown. These three and the text button first
     * put the photo bitmap back through refreshPhoto.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                onBackPressed();
                break;
            case R.id.text:
                refreshPhoto();
                try {
                    Log.e("MainActivity Sticker", "Inside Sticker Button Click Get IvBase");
                    hideAllPanels();
                    showTextDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.sticker:
                refreshPhoto();
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    stickerPanel.setVisibility(View.GONE);
                } else {
                    Log.e("MainActivity Sticker", "Inside Sticker Button Click");
                    try {
                        Log.e("MainActivity Sticker", "Inside Sticker Button Click Get IvBase");
                        hideAllPanels();
                        stickerPanel.setVisibility(View.VISIBLE);
                        setupStickerList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.save:
                // Locked before the task snapshots the canvas in onPreExecute; nothing in this
                // class unlocks it again.
                stickerView.setLocked(true);
                new SaveImageTask().execute();
                break;

            case R.id.icons:
                refreshPhoto();
                if (framePanel.getVisibility() == View.VISIBLE) {
                    framePanel.setVisibility(View.GONE);
                } else {
                    try {
                        hideAllPanels();
                        setupFrameList();
                        framePanel.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.opacity:
                refreshPhoto();
                if (opacityPanel.getVisibility() == View.VISIBLE) {
                    opacityPanel.setVisibility(View.GONE);
                } else {
                    hideAllPanels();

                    opacityPanel.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful save closes this editor and passes OK to the caller.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The order matters: initViews finds the views that the later steps use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sticker);

        initViews();
        applyScreenSize();
        loadPhoto();
        bindClickListeners();
        setupStickerListener();
    }

    /**
     * For example, frameIndex 3 shows baisakhi_08; a frameIndex of 11 or more is out of range for
     * frameResIds.
     */
    @Override
    public void onFrameSelected() {
        if (frameIndex == 0) {
            frameView.setImageResource(0);
        } else {
            frameView.setImageResource(frameResIds[frameIndex]);
        }
    }



    /**
     * textInput exists only after showTextDialog has run, so this method and onTextColorSelected
     * act on the latest text dialog.
     */
    @Override
    public void onFontSelected() {
        this.textInput.setTypeface(typefaces.get(typefaceIndex));
    }

    @Override
    public void onTextColorSelected() {
        this.textInput.setTextColor(this.colors[textColorIndex]);
    }

    @Override
    public void onSelectionCleared() {
    }

    /**
     * Each call adds another sticker, so picking the same entry twice places two copies.
     */
    @Override
    public void onStickerSelected() {
        Log.e("Selected Sticker", stickerIndex + "");
        this.selectedStickerDrawable = ContextCompat.getDrawable(this,
                stickerResIds[stickerIndex]);
        addStickers(stickerView);
    }

}
