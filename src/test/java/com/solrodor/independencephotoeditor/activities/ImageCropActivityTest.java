/*
 * Tests free-hand cropping in ImageCropActivity. setUp builds the activity with an image URI in
 * "ImgURL", takes the CropView from crop_container, and paints the activity's scaledBitmap red
 * through reflection. Tests draw an outline by sending touches to the CropView, then press crop,
 * clear or rotate. They check the activity that was started, the latest toast, or the static
 * croppedBitmap and MainActivity.cropState left behind for the editor.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.solrodor.independencephotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropActivityTest {
    private ImageCropActivity activity;
    private CropView cropView;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("ImgURL", "content://media/external/images/media/1");
        activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The CropView is the first child of crop_container.
        cropView = (CropView) ((ViewGroup) activity.findViewById(R.id.crop_container)).getChildAt(0);
        // The picked image: Robolectric's stand-in bitmap is blank, so paint it red.
        ((Bitmap) ReflectionHelpers.getField(activity, "scaledBitmap")).eraseColor(Color.RED);
    }

    /**
     * The first pair is DOWN and the rest are MOVE; no UP is sent, so crop is pressed with the
     * outline still open.
     */
    private void drawOutline(int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void cropOpensEditorWithTheOutlinedImage() {
        // The outline's bounding box is x 40..200 by y 40..200, giving a 160x160 crop. In crop
        // coordinates, (150, 10) lies inside the shape. The closing edge from (80, 160) to (0, 0)
        // sits at x 75 when y is 150, so (10, 150) is outside and stays transparent.
        drawOutline(40, 40, 200, 40, 200, 200, 120, 200);
        click(R.id.crop_crop);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // cropState is left at 1, the value MainActivityTest sets up together with croppedBitmap.
        assertEquals(1, MainActivity.cropState);
        Bitmap sticker = ImageCropActivity.croppedBitmap;
        assertEquals(160, sticker.getWidth());
        assertEquals(160, sticker.getHeight());
        assertEquals(Color.RED, sticker.getPixel(150, 10));
        assertEquals(Color.TRANSPARENT, sticker.getPixel(10, 150));
    }

    @Test
    public void clearedOutlineGivesToastInsteadOfCrop() {
        drawOutline(40, 40, 200, 40, 200, 200);
        // Clear drops the outline, so crop has no area to use.
        click(R.id.crop_clear);
        click(R.id.crop_crop);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No area selected. Draw area to Crop !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapEnclosingNoAreaGivesToastInsteadOfCrop() {
        // Two identical points enclose no area and get the same toast as no outline at all.
        drawOutline(40, 40, 40, 40);
        click(R.id.crop_crop);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No area selected. Draw area to Crop !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenWideSquareIsKeptUsable() {
        int width = 320;
        Bitmap square = Bitmap.createBitmap(new int[width * width], width, width, Bitmap.Config.ARGB_8888);
        // Scaling a 320-pixel square to its own size must still return a bitmap that has not been
        // recycled.
        assertFalse(activity.scaleBitmap(square, width, width).isRecycled());
    }

    @Test
    public void rotateTurnsByQuarterAndWrapsAfterFourFifty() {
        // Each click adds a quarter turn; six clicks, 540 degrees, must read back as 90.
        click(R.id.mRotate);
        assertEquals(90f, cropView.getRotation(), 0);
        for (int i = 0; i < 5; i++) {
            click(R.id.mRotate);
        }
        assertEquals(90f, cropView.getRotation(), 0);
    }

    @Test
    public void cropIsClippedToTheView() {
        // Points reach past the view (y -100, x 500). The bounding box is clipped to the 320x300
        // view: x 100..320 gives 220 and y 0..300 gives 300.
        drawOutline(100, -100, 500, 100, 100, 300);
        click(R.id.crop_crop);

        assertEquals(220, ImageCropActivity.croppedBitmap.getWidth());
        assertEquals(300, ImageCropActivity.croppedBitmap.getHeight());
    }
}
