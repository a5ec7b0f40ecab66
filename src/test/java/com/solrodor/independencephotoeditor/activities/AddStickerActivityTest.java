/*
 * Exercises AddStickerActivity end to end: frames, text stickers in a chosen colour and font,
 * photo filters, drawable stickers, the discard prompt and saving. Every test starts from the
 * activity that launch() builds with a media URI in "flimage". Most checks render the canvas with
 * captureView and count pixels of one exact ARGB value. Others read fields of the activity, or
 * private fields of the sticker library through reflection. The save tests work against the folder
 * named after the app under getExternalStorageDirectory.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Environment;
import android.os.Looper;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddStickerActivityTest {
    /**
     * Rebuilt by launch() before every test.
     */
    private AddStickerActivity activity;

    @Before
    public void launch() {
        Intent intent = new Intent().putExtra("flimage", "content://media/external/images/media/1");
        activity = Robolectric.buildActivity(AddStickerActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Generic return lets callers assign to ImageView, SeekBar and so on without a cast; a wrong
     * type fails with ClassCastException at the assignment.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Idles first so the RecyclerView has laid out and bound its holders; a position not yet laid
     * out gives a null holder and throws here. An id of 0 returns the whole item view.
     */
    private static View item(RecyclerView list, int position, int id) {
        idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private int pixels(int color) {
        return pixels(activity, color);
    }

    /** Counts the pixels of one colour in the canvas as the save button captures it. */
    public static int pixels(AddStickerActivity activity, int color) {
        // Compares whole ARGB ints, so antialiased edges or any alpha difference do not count;
        // only exact matches are added up.
        Bitmap shot = activity.captureView(activity.findViewById(R.id.main_canvas));
        // One int per pixel, row by row; a stride equal to the width packs the rows without gaps.
        int[] all = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(all, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        int count = 0;
        for (int pixel : all) {
            if (pixel == color) count++;
        }
        return count;
    }

    /**
     * Colour at the middle of the captured canvas; the frame test samples it before and after a
     * frame to show the photo's centre is untouched.
     */
    private int centre() {
        Bitmap shot = activity.captureView(view(R.id.main_canvas));
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    /**
     * Most recent dialog shown; callers use it right after the click that opens one.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void framesShowTheChosenOneAndTheFirstEntryClears() {
        view(R.id.icons).performClick();
        RecyclerView list = view(R.id.fountainlist);
        // Sampled before any frame is chosen, so it can be compared once the frame is drawn.
        int photo = centre();
        item(list, 1, 0).performClick();
        assertTrue(pixels(0xFFFF80AB) > 0);
        assertEquals(photo, centre());
        // Position 0 is the clearing entry and leaves the frame ImageView with no drawable.
        item(list, 0, 0).performClick();
        assertNull(((ImageView) view(R.id.frame)).getDrawable());
    }

    @Test
    public void textDialogAddsTextInTheChosenColourAndFont() {
        view(R.id.text).performClick();
        assertTrue(dialog().isShowing());
        // Picking colour 2 and font 1 updates the dialog's input at once; the typeface must be the
        // very same object from typefaces, hence assertSame.
        item(activity.colorGrid, 2, R.id.color_select).performClick();
        assertEquals(AddStickerActivity.colors[2], activity.textInput.getCurrentTextColor());
        item(activity.fontGrid, 1, R.id.preview_text).performClick();
        assertSame(AddStickerActivity.typefaces.get(1), activity.textInput.getTypeface());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Nothing was typed, so the confirmed text is the input's default "Sample Text".
        assertEquals("Sample Text", activity.stickerText);
        assertTrue(pixels(AddStickerActivity.colors[2]) > 0);
    }

    @Test
    public void textStickerIsSizedInItsOwnFont() {
        view(R.id.text).performClick();
        // A long run of narrow glyphs makes the fitted size depend strongly on the font's metrics.
        String text = "illi illi illi illi illi illi illi illi illi illi illi illi illi illi illi illi";
        activity.textInput.setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reads the sticker library's private list; index 0 is the one sticker this test added.
        List<?> stickers = ReflectionHelpers.getField(activity.stickerView, "stickers");
        // Reference sticker with the same text, centre alignment and the default font
        // typefaces.get(0), fitted by resizeText; the added sticker's paint size must match it
        // exactly (delta 0).
        TextSticker sized = new TextSticker(activity);
        sized.setText(text);
        sized.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sized.setTypeface(AddStickerActivity.typefaces.get(0));
        sized.resizeText();
        assertEquals(((TextPaint) ReflectionHelpers.getField(sized, "paint")).getTextSize(),
                ((TextPaint) ReflectionHelpers.getField(stickers.get(0), "paint")).getTextSize(), 0f);
    }

    @Test
    public void opacityAndShadeSlidersFilterThePhoto() {
        view(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, view(R.id.seekbar_holder).getVisibility());
        ImageView photo = view(R.id.photo);
        ((SeekBar) view(R.id.filter_seekBar)).setProgress(150);
        assertEquals(AddStickerActivity.createOpacityFilter(150), photo.getColorFilter());
        ((SeekBar) view(R.id.alpha_seekBar)).setProgress(255);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(matrix);
        assertEquals(0f, matrix.getArray()[0], 0f);
    }

    @Test
    public void noShadeChosenKeepsTheColours() {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ColorFilterGenerator.createShadeFilter(-1)).getColorMatrix(matrix);
        assertArrayEquals(new ColorMatrix().getArray(), matrix.getArray(), 0f);
    }

    @Test
    public void drawableButtonAddsTheLauncherBackground() {
        view(R.id.drawable_button_panel).performClick();
        // The drawable sticker is added by posted work, so idle before counting its pixels.
        idle();
        assertTrue(pixels(0xFF26A69A) > 0);
    }

    @Test
    public void backAsksBeforeDiscarding() {
        view(R.id.back).performClick();
        // The message must match word for word, including the space before the question mark.
        assertEquals("Do you want to Discard changes ?",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Negative keeps the activity open; the system back path then shows the same prompt, and
        // positive finishes.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        // A plain file takes the folder's path, so the folder cannot be created and the save
        // fails.
        new FileOutputStream(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name))).close();
        // Runs AsyncTask work inline on the calling thread, so the failure toast exists once
        // idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        view(R.id.save).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Couldn't Save Image !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesJpegToTheAppFolderAndOpensSaveActivity() throws Exception {
        view(R.id.save).performClick();
        Intent next = null;
        // Here the save runs on a real background thread: poll up to 100 times at 50 ms, about 5
        // s, idling each time until an activity is started. If none is started, next stays null
        // and the assertion below throws.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        File[] saved = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name)).listFiles();
        // Exactly one file in the app folder, whose first two bytes FF D8 are the JPEG
        // start-of-image marker.
        assertEquals(1, saved.length);
        FileInputStream in = new FileInputStream(saved[0]);
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();
        // Discarding afterwards has the media scanner index the saved file once more.
        activity.onBackPressed();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Counts media-scan broadcasts whose data path is the saved file; the expected 2 counts
        // the scan after saving together with the one on discard.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        int scans = 0;
        for (Intent intent : sent) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())
                    && saved[0].getPath().equals(intent.getData().getPath())) scans++;
        }
        assertEquals(2, scans);
    }
}
