/*
 * Drives EraserActivity through its buttons, threshold slider and touches on its EraseView, and
 * reads results by decoding the file that eraseView.save() writes. setUp builds a 64x60 picture of
 * three colour bands, hands it over through MainActivity.eraseBitmap, and only then builds the
 * activity. Tests use view coordinates in the 320x300 drawing area both for touches and for
 * reading the saved image, which is 320 wide.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.solrodor.independencephotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {
    /**
     * Only 25 below pure red, in the red channel alone.
     */
    static final int DARK = Color.rgb(230, 0, 0);
    EraserActivity a;

    @Before
    public void setUp() {
        // 64x60 scales x5 to fill the 320x300 drawing area: dark red x<80, red x<160, blue beyond.
        Bitmap b = Bitmap.createBitmap(64, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // Later writes overwrite earlier ones, so the narrower dark block goes after the red one;
        // each block is written with a stride equal to its own width.
        b.setPixels(color(32 * 60, Color.RED), 0, 32, 0, 0, 32, 60);
        b.setPixels(color(16 * 60, DARK), 0, 16, 0, 0, 16, 60);
        // Set before the activity is built, the same order MainActivityTest checks when the erase
        // button hands its bitmap over.
        MainActivity.eraseBitmap = b;
        a = Robolectric.buildActivity(EraserActivity.class).setup().get();
    }

    /**
     * n copies of c; 32 * 60 fills a 32x60 block.
     */
    static int[] color(int n, int c) {
        int[] p = new int[n];
        java.util.Arrays.fill(p, c);
        return p;
    }

    /**
     * Returns the clicked view so tests can check its selection state.
     */
    View click(int id) {
        View v = a.findViewById(id);
        v.performClick();
        return v;
    }

    /** DOWN at the first point, MOVE through the rest, UP at the last. */
    void drag(float... xy) {
        // n is the index of the last pair's x. Four values give n = 2: DOWN at the first point,
        // MOVE at the second, UP at the second. Two values give DOWN and UP at the same point.
        int n = xy.length - 2;
        for (int i = 0; i <= n; i += 2) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(MotionEvent.ACTION_UP, xy[n], xy[n + 1]);
    }

    /** A finger's tap on the view's centre, sent to the window as the screen sends it. */
    void tap(View v) {
        // Window coordinates send the touch through the decor view's normal hit testing, so it
        // reaches the button only as a real touch would.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        // Click handling posted by the touch runs here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, float x, float y) {
        // Sent straight to the EraseView, in its own coordinates.
        a.eraseView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    int px(int x, int y) {
        return BitmapFactory.decodeFile(a.eraseView.save()).getPixel(x, y);
    }

    void slide(int progress) {
        SeekBar bar = a.findViewById(R.id.eraser_threshold);
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so it is called by hand; the tests
        // expect the new threshold to be applied there.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void eraseBrushClearsAStrokeOfTheChosenSize() {
        // A stroke along y 150 clears y 195 but not y 210, so the huge brush reaches between 45
        // and 60 view pixels from the stroke.
        assertTrue(click(R.id.eraser_size_huge).isSelected());
        drag(200, 150, 260, 150);
        assertEquals(0, px(230, 150));
        assertEquals(0, px(230, 195));
        assertEquals(Color.BLUE, px(230, 210));
    }

    @Test
    public void undoAndRedoFollowTheHistoryAndTheirButtonsShowIt() {
        View undo = a.findViewById(R.id.eraser_undo), redo = a.findViewById(R.id.eraser_redo);
        assertFalse(undo.isEnabled());
        drag(200, 150, 260, 150);
        // After undo the stroke is gone, undo is disabled and drawn at alpha 0.3, and redo becomes
        // enabled; a redo then reverses both.
        tap(undo);
        assertEquals(Color.BLUE, px(230, 150));
        assertFalse(undo.isEnabled());
        assertEquals(0.3f, undo.getAlpha(), 0);
        assertTrue(redo.isEnabled());
        click(R.id.eraser_redo);
        assertEquals(0, px(230, 150));
        assertFalse(redo.isEnabled());
        assertTrue(undo.isEnabled());
    }

    @Test
    public void restoreBrushPaintsTheOriginalBack() {
        drag(200, 150, 260, 150);
        // The restore brush paints the original picture back, so the blue at x 230 returns.
        assertTrue(click(R.id.eraser_restore).isSelected());
        drag(200, 150, 260, 150);
        assertEquals(Color.BLUE, px(230, 150));
    }

    @Test
    public void lassoClearsTheEnclosedArea() {
        assertTrue(click(R.id.eraser_lasso).isSelected());
        assertFalse(a.findViewById(R.id.eraser_brush).isSelected());
        // The four points outline the rectangle 180..300 by 50..250, closed at UP; a point inside
        // is cleared and x 170 outside keeps its blue.
        drag(180, 50, 300, 50, 300, 250, 180, 250);
        assertEquals(0, px(240, 150));
        assertEquals(Color.BLUE, px(170, 150));
    }

    @Test
    public void magicEraseAndRestoreFollowTheThresholdSlider() {
        click(R.id.eraser_magic);
        assertEquals(View.VISIBLE, a.findViewById(R.id.eraser_magic_layout).getVisibility());
        // In magic mode a DOWN alone acts: at threshold 0 it clears the red band at x 120 but not
        // the dark band at x 40.
        touch(MotionEvent.ACTION_DOWN, 120, 150);
        assertEquals(0, px(120, 150));
        assertEquals(DARK, px(40, 150));
        // Raising the threshold to 15 and releasing reapplies the tap, now taking the dark band
        // too but never the blue.
        slide(15);
        assertEquals(0, px(40, 150));
        assertEquals(Color.BLUE, px(200, 150));

        // magic_mode_1 switches to restore and resets the slider to 0.
        assertTrue(click(R.id.magic_mode_1).isSelected());
        assertEquals(0, ((SeekBar) a.findViewById(R.id.eraser_threshold)).getProgress());
        touch(MotionEvent.ACTION_DOWN, 120, 150);
        assertEquals(Color.RED, px(120, 150));
        assertEquals(0, px(40, 150));
        slide(15);
        assertEquals(DARK, px(40, 150));
    }

    @Test
    public void hideTakesAwayThePanelsAndTheBrushCursor() {
        // DOWN and UP at one point leave the brush cursor drawn; x 270 lies in the blue band, so
        // red there can only come from the cursor.
        drag(250, 150, 250, 150);
        Bitmap shot = Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888);
        a.eraseView.draw(new Canvas(shot));
        assertEquals(Color.RED, shot.getPixel(270, 150));
        click(R.id.eraser_hide);
        shot.eraseColor(0);
        a.eraseView.draw(new Canvas(shot));
        assertTrue(shot.getPixel(270, 150) != Color.RED);
        assertEquals(View.GONE, a.findViewById(R.id.eraser_erase_layout).getVisibility());
    }

    @Test
    public void backgroundCyclesWhiteBlackChecker() {
        View box = a.findViewById(R.id.eraser_canvas_container);
        // Each click steps white, then black, then the checker drawable.
        click(R.id.canvas_background_toggle);
        assertEquals(Color.WHITE, ((ColorDrawable) box.getBackground()).getColor());
        click(R.id.canvas_background_toggle);
        assertEquals(Color.BLACK, ((ColorDrawable) box.getBackground()).getColor());
        click(R.id.canvas_background_toggle);
        assertEquals(R.drawable.checker_dark, shadowOf(box.getBackground()).getCreatedFromResId());
    }

    @Test
    public void doneReturnsTheResultAsAPngPath() {
        drag(200, 150, 260, 150);
        // Done finishes with RESULT_OK and writes a PNG, whose path is in resultPath, at the
        // drawing area's 320-pixel width.
        click(R.id.eraser_done);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap out = BitmapFactory.decodeFile(EraserActivity.resultPath);
        assertEquals(320, out.getWidth());
        assertEquals(0, out.getPixel(230, 150));
        assertEquals(Color.BLUE, out.getPixel(300, 150));
    }
}
