/*
 * Hosts an EraseView over MainActivity's shared bitmap, scaled to fit the area between the top and
 * bottom bars, and sends every toolbar tap to it. onCreate must build the EraseView before
 * bindViews runs, because bindViews reads the view's undo state. After that, onClick sets the
 * view's mode, erase offset or magic threshold, keeps one button selected in each group, shows or
 * hides the erase and magic option panels, and refreshes the undo and redo buttons from the view's
 * history. The done button stores the saved path in a static field and finishes with RESULT_OK.
 */
package com.solrodor.independencephotoeditor.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.app.ActivityCompat;

import com.solrodor.independencephotoeditor.R;

public class EraserActivity extends Activity implements View.OnClickListener {

    /**
     * Set only by the done button, from EraseView.save(). It is static so the path can still be
     * read after this activity has finished.
     */
    public static String resultPath;
    /**
     * Starts as MainActivity.eraseBitmap, then onCreate replaces it with the scaled copy that is
     * handed to the EraseView.
     */
    public Bitmap bitmap;
    EraseView eraseView;
    Button doneButton;
    ImageView smallSizeButton;
    ImageView mediumSizeButton;
    ImageView largeSizeButton;
    ImageView hugeSizeButton;
    ImageView backgroundToggle;
    ImageView redoButton;
    ImageView undoButton;
    Button eraserTab;
    Button magicTab;
    ImageView brushTab;
    RelativeLayout eraseLayout;
    RelativeLayout magicLayout;
    RelativeLayout canvasContainer;
    ImageView lassoTab;
    ImageView magicEraseButton;
    ImageView magicRestoreButton;
    SeekBar thresholdSeekBar;
    Button hideButton;
    Button restoreTab;
    int screenWidth;
    /**
     * Pixel height left for the canvas once both bars are taken off the display height; it is also
     * the EraseView's layout height.
     */
    int viewHeight;
    int bitmapWidth;
    int bitmapHeight;
    int bottomBarHeight;
    int topBarHeight;
    /**
     * 0 is checkered, 1 is white and 2 is black, as applied by setBackgroundMode.
     */
    int backgroundMode = 0;
    double imageRatio;
    double screenRatio;
    double density;
    private ContentResolver resolver;

    /**
     * Paints both the canvas container and the toggle button for the chosen mode. A mode other
     * than 0, 1 or 2 changes neither background but is still stored, so the next toggle goes on
     * from that value.
     */
    public void setBackgroundMode(int mode) {
        switch (mode) {
            case 0:
                canvasContainer.setBackgroundResource(R.drawable.checker_dark);
                backgroundToggle.setBackgroundResource(R.drawable.checker);
                break;
            case 1:
                canvasContainer.setBackgroundColor(Color.WHITE);
                backgroundToggle.setBackgroundResource(R.drawable.bg_white);
                break;
            case 2:
                canvasContainer.setBackgroundColor(Color.BLACK);
                backgroundToggle.setBackgroundResource(R.drawable.bg_black);
                break;
        }
        backgroundMode = mode;
    }

    /**
     * Looks up each control and makes this activity its click listener. It must run after
     * eraseView exists, because it calls updateUndoButton, which asks the view for canUndo;
     * undoButton is found just before that call.
     */
    public void bindViews() {
        eraserTab = findViewById(R.id.eraser_eraser);
        eraserTab
                .setOnClickListener(this);
        magicTab = findViewById(R.id.eraser_magic);
        magicTab
                .setOnClickListener(this);
        hideButton = findViewById(R.id.eraser_hide);
        hideButton.setOnClickListener(this);
        restoreTab = findViewById(R.id.eraser_restore);
        restoreTab.setOnClickListener(this);

        brushTab = findViewById(R.id.eraser_brush);
        brushTab
                .setOnClickListener(this);
        lassoTab = findViewById(R.id.eraser_lasso);
        lassoTab
                .setOnClickListener(this);

        smallSizeButton = findViewById(R.id.eraser_size_small);
        smallSizeButton
                .setOnClickListener(this);
        mediumSizeButton = findViewById(R.id.eraser_size_medium);
        mediumSizeButton
                .setOnClickListener(this);
        largeSizeButton = findViewById(R.id.eraser_size_large);
        largeSizeButton
                .setOnClickListener(this);
        hugeSizeButton = findViewById(R.id.eraser_size_huge);
        hugeSizeButton
                .setOnClickListener(this);
        thresholdSeekBar = findViewById(R.id.eraser_threshold);
        // Starts the threshold at 15 before the listener is attached. The magic mode buttons later
        // reset both the bar and the view to 0.
        thresholdSeekBar
                .setProgress(15);
        thresholdSeekBar.setOnSeekBarChangeListener(new EraserSeekListener(this));

        magicEraseButton = findViewById(R.id.magic_mode_0);
        magicEraseButton.setOnClickListener(this);
        magicRestoreButton = findViewById(R.id.magic_mode_1);
        magicRestoreButton.setOnClickListener(this);

        doneButton = findViewById(R.id.eraser_done);
        doneButton.setOnClickListener(this);

        redoButton = findViewById(R.id.eraser_redo);
        redoButton.setOnClickListener(this);

        undoButton = findViewById(R.id.eraser_undo);
        undoButton.setOnClickListener(this);

        updateUndoButton();
        eraseLayout = findViewById(R.id.eraser_erase_layout);
        magicLayout = findViewById(R.id.eraser_magic_layout);

        // The eraser tab starts selected, but no EraseView mode is set here.
        eraserTab.setSelected(true);

        backgroundToggle = findViewById(R.id.canvas_background_toggle);
        backgroundToggle
                .setOnClickListener(this);
    }

    public void deselectSizeButtons() {
        smallSizeButton.setSelected(false);
        mediumSizeButton.setSelected(false);
        largeSizeButton.setSelected(false);
        hugeSizeButton.setSelected(false);
    }

    public void deselectTabs() {
        eraserTab.setSelected(false);
        magicTab.setSelected(false);
        hideButton.setSelected(false);
        restoreTab.setSelected(false);
    }

    /**
     * Sets the seek bar and the view's magic threshold to the same value, 0, so they stay in step
     * after a magic mode is picked.
     */
    public void resetThreshold() {
        thresholdSeekBar.setProgress(0);
        eraseView.setMagicThreshold(0);
    }

    public void deselectBrushButtons() {
        brushTab.setSelected(false);
        lassoTab.setSelected(false);
    }

    public void deselectModeButtons() {
        magicEraseButton.setSelected(false);
        magicRestoreButton.setSelected(false);
    }

    /**
     * A disabled button is dimmed to 30% alpha so the user can see that undo is not available.
     */
    public void updateUndoButton() {
        if (eraseView.canUndo()) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0F);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3F);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Both history buttons are refreshed before the tap is handled, so they show the view's
        // state from before this action. The undo and redo cases refresh them again afterwards.
        updateRedoButton();
        updateUndoButton();
        switch (view.getId()) {
            case R.id.eraser_size_small:
                deselectSizeButtons();
                // Each size button clears the other three first, so only one stays selected. The
                // offsets run 40, 60, 80 and 100 from small to huge.
                eraseView.setEraseOffset(40);
                smallSizeButton.setSelected(true);
                break;
            case R.id.eraser_size_medium:
                deselectSizeButtons();
                eraseView.setEraseOffset(60);
                mediumSizeButton.setSelected(true);
                break;
            case R.id.eraser_size_large:
                deselectSizeButtons();
                eraseView.setEraseOffset(80);
                largeSizeButton.setSelected(true);
                break;
            case R.id.eraser_size_huge:
                deselectSizeButtons();
                eraseView.setEraseOffset(100);
                hugeSizeButton.setSelected(true);
                break;
            // Only hides the option panels and tells the view to hide; tab selection and mode stay
            // unchanged.
            case R.id.eraser_hide:
                findViewById(R.id.eraser_erase_layout).setVisibility(View.GONE);
                findViewById(R.id.eraser_magic_layout).setVisibility(View.GONE);
                eraseView.hide();
                break;
            case R.id.eraser_restore:
                eraseView.setMode(EraseView.MODE_RESTORE);
                findViewById(R.id.eraser_magic_layout).setVisibility(View.GONE);
                findViewById(R.id.eraser_erase_layout).setVisibility(View.GONE);
                deselectTabs();
                restoreTab.setSelected(true);
                break;
            case R.id.eraser_magic:
                eraseView.setMode(EraseView.MODE_MAGIC_ERASE);
                // A second tap while the panel is shown closes it. The mode is still set to magic
                // erase and the threshold is reset on every tap.
                if (magicLayout.getVisibility() == View.VISIBLE) {
                    magicLayout.setVisibility(View.GONE);
                } else {
                    magicLayout.setVisibility(View.VISIBLE);
                }
                eraseLayout.setVisibility(View.GONE);
                deselectTabs();
                deselectModeButtons();
                resetThreshold();
                magicEraseButton.setSelected(true);
                magicTab.setSelected(true);
                break;
            case R.id.eraser_eraser:
                eraseView.setMode(EraseView.MODE_ERASE);
                // Works like the magic tab toggle: a second tap closes the eraser panel, and the
                // brush is selected again in place of the lasso.
                if (eraseLayout.getVisibility() == View.VISIBLE) {
                    eraseLayout.setVisibility(View.GONE);
                } else {
                    eraseLayout.setVisibility(View.VISIBLE);
                }
                magicLayout.setVisibility(View.GONE);
                deselectTabs();
                deselectBrushButtons();
                brushTab.setSelected(true);
                eraserTab.setSelected(true);
                break;
            case R.id.eraser_brush:
                eraseView.setMode(EraseView.MODE_ERASE);
                deselectBrushButtons();
                brushTab.setSelected(true);
                break;
            case R.id.eraser_lasso:
                eraseView.setMode(EraseView.MODE_LASSO);
                deselectBrushButtons();
                lassoTab.setSelected(true);
                break;
            case R.id.magic_mode_1:
                deselectModeButtons();
                magicRestoreButton.setSelected(true);
                eraseView.setMode(EraseView.MODE_MAGIC_RESTORE);
                resetThreshold();
                break;
            case R.id.magic_mode_0:
                deselectModeButtons();
                magicEraseButton.setSelected(true);
                eraseView.setMode(EraseView.MODE_MAGIC_ERASE);
                resetThreshold();
                break;
            case R.id.eraser_done:
                // save() runs before finish, while the view still exists. The result carries no
                // Intent data, only RESULT_OK.
                resultPath = eraseView.save();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.canvas_background_toggle:
                // Cycles 0 to 1 to 2 and back to 0: checkered, white, black, then checkered again.
                setBackgroundMode((backgroundMode + 1) % 3);
                break;
            case R.id.eraser_redo:
                findViewById(R.id.eraser_erase_layout).setVisibility(View.GONE);
                findViewById(R.id.eraser_magic_layout).setVisibility(View.GONE);
                // After redo, the redo button is set from canRedo just as updateRedoButton does.
                // Undo is refreshed too, because a redone step can be undone.
                eraseView.redo();
                if (eraseView.canRedo()) {
                    redoButton.setEnabled(true);
                    redoButton.setAlpha(1.0f);
                } else {
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.3f);
                }
                updateUndoButton();
                break;
            case R.id.eraser_undo:
                findViewById(R.id.eraser_erase_layout).setVisibility(View.GONE);
                findViewById(R.id.eraser_magic_layout).setVisibility(View.GONE);
                // Undo can make redo available, so both buttons are refreshed after the call.
                eraseView.undo();
                updateRedoButton();
                updateUndoButton();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_eraser);
        resolver = getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // MainActivity's static bitmap must already be set when this activity starts, because its
        // width and height are read below.
        bitmap = MainActivity.eraseBitmap;
        canvasContainer = findViewById(R.id.eraser_canvas_container);

        // Drawing area is the screen minus the top and bottom bars
        density = getResources().getDisplayMetrics().density;
        // The bar heights are in dp and are turned into pixels with the display density; for
        // example, 110 dp at density 2.0 is 220 px.
        bottomBarHeight = (int) (110 * density);
        topBarHeight = (int) (60 * density);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        viewHeight = getResources().getDisplayMetrics().heightPixels - bottomBarHeight - topBarHeight;
        // Both ratios are height over width, so a larger value means a taller shape.
        screenRatio = viewHeight / (double) screenWidth;
        imageRatio = bitmap.getHeight() / (double) bitmap.getWidth();

        // Fit the bitmap inside the drawing area, keeping its aspect ratio
        if (imageRatio < screenRatio) {
            bitmapWidth = screenWidth;
            bitmapHeight = (int) (screenWidth * (bitmap.getHeight() / (double) bitmap.getWidth()));
        } else {
            bitmapHeight = viewHeight;
            bitmapWidth = (int) (viewHeight * (bitmap.getWidth() / (double) bitmap.getHeight()));
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false);
        // The view gets both the scaled bitmap size and the full canvas area; after the fit these
        // match along only one axis.
        eraseView = new EraseView(this, bitmap, bitmapWidth, bitmapHeight, screenWidth, viewHeight);
        eraseView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, viewHeight));
        canvasContainer.addView(eraseView);
        bindViews();
    }

    /**
     * Does for the redo button, using canRedo, what updateUndoButton does for undo.
     */
    public void updateRedoButton() {
        if (eraseView.canRedo()) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
    }
}
