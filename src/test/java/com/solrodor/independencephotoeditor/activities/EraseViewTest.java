/*
 * Tests EraseView's undo/redo history and its magic erase and restore on a four-pixel row, with no
 * layout pass. setUp builds the view directly with a 4x1 bitmap and an 8x1 view size, and touches
 * go straight to onTouchEvent. Results are read by decoding the file that save() writes. The same
 * bitmap is also put in MainActivity.eraseBitmap before the EraserActivity used as context is
 * built.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseViewTest {
    /**
     * D differs from R only in red (230 against 255), so it is a neighbour that a threshold of 0
     * keeps apart from R and a threshold of 15 joins to R's region.
     */
    static final int R = Color.RED, B = Color.BLUE, D = Color.rgb(230, 0, 0);
    EraseView view;

    @Before
    public void setUp() {
        // A 4x1 row centred in an 8x1 view: view x 2..5 are bitmap x 0..3.
        Bitmap b = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        b.setPixels(new int[]{R, D, B, R}, 0, 4, 0, 0, 4, 1);
        MainActivity.eraseBitmap = b;
        view = new EraseView(Robolectric.buildActivity(EraserActivity.class).setup().get(), b, 4, 1, 8, 1);
    }

    /**
     * y 0.5 is the middle of the one-pixel row; 2.5 hits bitmap pixel 0 and 5.5 hits pixel 3.
     */
    void tap(float x) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0.5f, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0.5f, 0));
    }

    int[] row() {
        int[] p = new int[4];
        // Erased pixels decode as 0, fully transparent.
        BitmapFactory.decodeFile(view.save()).getPixels(p, 0, 4, 0, 0, 4, 1);
        return p;
    }

    @Test
    public void historyUndoesRedoesAndANewEditDropsTheRedos() {
        assertEquals(EraseView.MODE_ERASE, view.getMode());
        view.setMode(EraseView.MODE_MAGIC_ERASE);
        view.setMagicThreshold(0);
        // At threshold 0 each tap clears only its own R pixel; pixel 3 is not joined to pixel 0,
        // so it needs its own tap.
        tap(2.5f);
        tap(5.5f);
        assertArrayEquals(new int[]{0, D, B, 0}, row());
        view.undo();
        view.undo();
        assertFalse(view.canUndo());
        // With the history fully undone, reapplying changes nothing and, as the redo below shows,
        // keeps the redo entries.
        view.applyMagicErase();
        assertArrayEquals(new int[]{R, D, B, R}, row());
        // Redo brings back only the first tap, leaving one more redo.
        view.redo();
        assertTrue(view.canRedo());
        // A new edit on pixel 1 drops the remaining redo, so pixel 3 stays R.
        tap(3.5f);
        assertFalse(view.canRedo());
        assertArrayEquals(new int[]{0, 0, B, R}, row());
    }

    @Test
    public void magicTakesTheTouchingRegionWithinTheThresholdAndRedoesOnlyItsModesLastTap() {
        view.setMode(EraseView.MODE_MAGIC_ERASE);
        view.setMagicThreshold(0);
        // View x 0.5 is in the margin left of the bitmap, so the tap records nothing.
        tap(0.5f);
        assertFalse(view.canUndo());
        tap(2.5f);
        assertArrayEquals(new int[]{0, D, B, R}, row());
        // applyMagicErase reapplies this mode's last tap, on pixel 0, at threshold 15, which now
        // also takes D.
        view.setMagicThreshold(15);
        view.applyMagicErase();
        assertArrayEquals(new int[]{0, 0, B, R}, row());
        view.setMode(EraseView.MODE_MAGIC_RESTORE);
        // Restore mode has had no tap of its own, so applyMagicRestore leaves the row as it is.
        view.applyMagicRestore();
        assertArrayEquals(new int[]{0, 0, B, R}, row());
        // One undo brings the original row back and empties the history, so the reapplied erase
        // replaced the earlier tap's entry instead of adding one.
        view.undo();
        assertFalse(view.canUndo());
        assertArrayEquals(new int[]{R, D, B, R}, row());
    }
}
