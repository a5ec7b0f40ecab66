/*
 * Tests MainActivity, the editor that receives a crop. setUp leaves a 100x100 red bitmap in
 * ImageCropActivity.croppedBitmap and sets cropState to 1, then builds the activity. Tests switch
 * between default and overlay mode, pick a background, hand the sticker to the eraser and take its
 * result back, save through MediaStore, and answer the discard prompt. The shows helper renders a
 * view into a bitmap and looks for one exact colour.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // As ImageCropActivity leaves it after cropping: a red sticker.
        ImageCropActivity.croppedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ImageCropActivity.croppedBitmap.eraseColor(Color.RED);
        // Set before the activity is built, so it starts with the red sticker that the erase test
        // checks first.
        MainActivity.cropState = 1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Lets posted work from the click finish before the test checks anything.
        idle();
    }

    private boolean shows(int id, int color) {
        View view = activity.findViewById(id);
        // Uses the view's laid-out size; a view with zero width or height makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        for (int pixel : pixels) {
            // Stops at the first exact ARGB match.
            if (pixel == color) return true;
        }
        return false;
    }

    @Test
    public void backgroundListChangesBackground() {
        click(R.id.alternate_mode);
        click(R.id.toggleBtn);
        RecyclerView list = activity.findViewById(R.id.toolList);
        // Overlay mode, then the toggle, shows the tool list; position 3's thumbnail sets a
        // background whose pixel at (10, 10) must be 0xFF00ACC1 and leaves the overlay layer
        // hidden.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.sticker_thumb).performClick();

        Bitmap background = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photoview)).getDrawable()).getBitmap();
        assertEquals(0xFF00ACC1, background.getPixel(10, 10));
        assertEquals(View.GONE, activity.findViewById(R.id.overlay_sticker_view).getVisibility());
    }

    @Test
    public void overlayModeShowsAndHidesOverlayLayer() {
        View overlay = activity.findViewById(R.id.overlay_sticker_view);
        assertEquals(View.GONE, overlay.getVisibility());
        click(R.id.alternate_mode);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(R.id.default_mode);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void eraseHandsOverCropAndResultReplacesSticker() throws Exception {
        assertTrue(shows(R.id.sticker_view, Color.RED));
        click(R.id.eraseBtn);
        // Started for result; eraseBitmap must be the very croppedBitmap object, not a copy.
        Intent eraser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EraserActivity.class.getName(), eraser.getComponent().getClassName());
        assertSame(ImageCropActivity.croppedBitmap, MainActivity.eraseBitmap);

        // The result is read from the file at EraserActivity.resultPath, not from the intent,
        // which is null, so a blue PNG is written and its path set there.
        File erased = File.createTempFile("erased", ".png");
        Bitmap blue = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(erased)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EraserActivity.resultPath = erased.getPath();
        shadowOf(activity).receiveResult(eraser, Activity.RESULT_OK, null);

        // Blue shown and red gone means the sticker was replaced, not joined by a second one.
        assertTrue(shows(R.id.sticker_view, Color.BLUE));
        assertFalse(shows(R.id.sticker_view, Color.RED));
    }

    @Test
    public void saveOpensStickerScreenWithCanvasImage() throws Exception {
        // Runs AsyncTask work inline so the save finishes within click().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(R.id.saveBtn);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddStickerActivity.class.getName(), next.getComponent().getClassName());
        // The "flimage" extra is a content URI the resolver can open; the decoded image is as wide
        // as canvas_frame.
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(next.getStringExtra("flimage")))) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertEquals(activity.findViewById(R.id.canvas_frame).getWidth(), saved.getWidth());
        }
    }

    @Test
    public void saveThatTheStoreRefusesSaysSoAndStays() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The image with id 1 under the external images table is where the save writes here; both
        // write and close throw, so the save fails with a toast and no activity starts.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new OutputStream() {
                    @Override public void write(int b) throws IOException { throw new IOException("No space left"); }
                    @Override public void close() throws IOException { throw new IOException("No space left"); }
                });
        click(R.id.saveBtn);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Couldn't Save Image !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        // Back only shows the prompt; the activity keeps running until the positive button is
        // pressed.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
