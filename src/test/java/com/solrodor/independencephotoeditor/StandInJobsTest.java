/*
 * Drives the sticker editor and the save screen under Robolectric with native graphics, so drawn
 * pixels can be read back. Each sticker test builds AddStickerActivity from a media URI in the
 * "flimage" extra and drains the main looper. It then sends clicks or hand-made touch events and
 * checks the result through pixel counts of the captured canvas or through the latest dialog. The
 * save-screen test instead moves the paused main looper's clock forward to reach delayed UI work.
 */
package com.solrodor.independencephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.activities.AddStickerActivity;
import com.solrodor.independencephotoeditor.activities.AddStickerActivityTest;
import com.solrodor.independencephotoeditor.activities.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The jobs that rest on the sticker layer and the ads answering "no fill". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInJobsTest {

    /**
     * Runs every task already queued on the paused main looper; clicks whose effects are posted
     * rather than run inline need this before their results can be checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through create, start and resume, then idles so posted layout and
     * loading work is done before any view is looked up.
     */
    private static AddStickerActivity editor() {
        Intent intent = new Intent().putExtra("flimage", "content://media/external/images/media/1");
        AddStickerActivity activity = Robolectric.buildActivity(AddStickerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Down time and event time are both `time`; the event is recycled back to the pool once the
     * view has handled it.
     */
    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A down and an up 50 ms apart at one point, so the pair reads as a single short tap.
     */
    private static void tap(View view, long time, float x, float y) {
        touch(view, time, MotionEvent.ACTION_DOWN, x, y);
        touch(view, time + 50, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void chosenStickerShowsAndItsCornerIconDeletesIt() {
        AddStickerActivity activity = editor();
        activity.findViewById(R.id.sticker).performClick();
        RecyclerView list = activity.findViewById(R.id.addstickerlist);
        idle();
        // Adapter position 1 is the second sticker, and index 1 of stickerResIds is read below to
        // get the same art.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Drawable chosen = ContextCompat.getDrawable(activity, AddStickerActivity.stickerResIds[1]);
        Bitmap art = ((BitmapDrawable) chosen).getBitmap();
        // The art's centre colour serves as a marker: any canvas pixel of exactly that value
        // counts as the sticker being drawn.
        int color = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        assertTrue(AddStickerActivityTest.pixels(activity, color) > 0);

        // The delete icon sits on the top-left corner of the sticker, which is added centred.
        View stickers = activity.findViewById(R.id.sticker_view);
        // Uses the drawable's intrinsic size as the sticker's size; for example, a 320-wide view
        // and a 100-wide drawable give left = 110.
        float left = (stickers.getWidth() - chosen.getIntrinsicWidth()) / 2f;
        float top = (stickers.getHeight() - chosen.getIntrinsicHeight()) / 2f;
        tap(stickers, SystemClock.uptimeMillis(), left, top);
        // Zero marker pixels after the corner tap means the sticker was removed, not just
        // deselected.
        assertEquals(0, AddStickerActivityTest.pixels(activity, color));
    }

    @Test
    public void doubleTapOnTextStickerOpensItsEditDialog() {
        AddStickerActivity activity = editor();
        activity.findViewById(R.id.text).performClick();
        // Latest dialog here is the add-text dialog; its input gets "Hello" and is confirmed.
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.text_input)).setText("Hello");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        View stickers = activity.findViewById(R.id.sticker_view);
        long now = SystemClock.uptimeMillis();
        // Two taps 150 ms apart at the centre, where the new text sticker sits, make the double
        // tap.
        tap(stickers, now, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        tap(stickers, now + 150, stickers.getWidth() / 2f, stickers.getHeight() / 2f);

        // Latest dialog is now the edit dialog, whose input field has its own id and must come
        // back prefilled with the sticker's text.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        EditText input = edit.findViewById(R.id.add_sticker_textInput);
        assertEquals("Hello", input.getText().toString());
    }

    @Test
    public void saveScreenHidesItsLoadingOverlayAfterTheAdError() {
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.adMobLayout1);
        // Plain idle runs only what is due now, so delayed callbacks have not fired yet and the
        // overlay is still up.
        idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Two seconds after the interstitial's error, well before the 5 s fallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
