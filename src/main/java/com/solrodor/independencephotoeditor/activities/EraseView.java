/*
 * Holds the untouched original and an editable ARGB copy that every tool draws on through the
 * Canvas bound in setResult. Touches are shifted by left/top into bitmap coordinates. Each edit
 * first calls remember, which pushes a copy of the current result onto the undo stack, so undo and
 * redo swap whole bitmaps. Magic taps flood-fill over the original's pixels and keep the tap, so
 * applyMagicErase/applyMagicRestore can repeat it at a new threshold.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Shows the bitmap centred in the drawing area and edits a copy of it: the erase brush clears,
 * the restore brush paints the original back, the lasso clears the area it encloses, and a magic
 * tap clears or brings back the touching region whose colours lie within the threshold (a share
 * of 0..100 of each channel's range). Every edit can be undone and redone.
 */
public class EraseView extends View {

    public static final int MODE_ERASE = 0;
    public static final int MODE_RESTORE = 1;
    public static final int MODE_LASSO = 2;
    public static final int MODE_MAGIC_ERASE = 3;
    public static final int MODE_MAGIC_RESTORE = 4;

    private final Bitmap original;
    private Bitmap result;
    private Canvas canvas;
    /**
     * These offsets centre the bitmap. With viewW 1080 and bitmapW 800, left is 140, so a touch at
     * x 140 lands on bitmap column 0.
     */
    private final float left, top;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint();
    private final ArrayDeque<Bitmap> undoStack = new ArrayDeque<>();
    private final ArrayDeque<Bitmap> redoStack = new ArrayDeque<>();
    private final Path lasso = new Path();
    private int mode = MODE_ERASE;
    private int threshold = 15;
    private float lastX, lastY;
    private boolean cursorShown;
    // The last magic tap, redone by applyMagicErase/applyMagicRestore; null when there is none.
    private int[] lastTap;

    public EraseView(Context context, Bitmap bitmap, int bitmapW, int bitmapH, int viewW, int viewH) {
        super(context);
        original = bitmap;
        setResult(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        left = (viewW - bitmapW) / 2f;
        top = (viewH - bitmapH) / 2f;
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // Copies the stroke style, cap and join first, then swaps the clear mode for SRC with a
        // shader over the original. Restore strokes therefore paint the original's pixels back at
        // the same spots.
        restorePaint.set(erasePaint);
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        setEraseOffset(40);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(4);
        cursorPaint.setColor(Color.RED);
    }

    /** Brush width in bitmap pixels, for the erase and restore brushes. */
    public void setEraseOffset(int size) {
        erasePaint.setStrokeWidth(size);
        restorePaint.setStrokeWidth(size);
    }

    public void setMagicThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        lastTap = null;
        invalidate();
    }

    /** Hides the brush cursor until the next touch, so the result shows bare. */
    public void hide() {
        cursorShown = false;
        invalidate();
    }

    public void refreshView() {
        invalidate();
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            // The current bitmap itself moves to the redo stack and the popped one becomes result,
            // so no copy is made. The kept tap is dropped because its picture is no longer
            // current.
            redoStack.push(result);
            setResult(undoStack.pop());
            lastTap = null;
        }
    }

    public void redo() {
        if (canRedo()) {
            undoStack.push(result);
            setResult(redoStack.pop());
            lastTap = null;
        }
    }

    /** Redoes the last magic tap on the picture it was made on, with the current threshold. */
    public void applyMagicErase() {
        if (lastTap != null) {
            // The undo stack's top is the copy remember took just before the tap. The repeat
            // therefore starts from the pre-tap picture instead of stacking on the last fill, and
            // repeated calls stay one undo step.
            setResult(undoStack.peek().copy(Bitmap.Config.ARGB_8888, true));
            magic(lastTap[0], lastTap[1], false);
        }
    }

    public void applyMagicRestore() {
        if (lastTap != null) {
            setResult(undoStack.peek().copy(Bitmap.Config.ARGB_8888, true));
            magic(lastTap[0], lastTap[1], true);
        }
    }

    /** Writes the result as a PNG into the cache folder and returns the file's path. */
    public String save() {
        File file = new File(getContext().getCacheDir(), "erased.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    private void setResult(Bitmap bitmap) {
        result = bitmap;
        // A fresh Canvas is needed whenever result changes, or strokes would go to a bitmap no
        // longer shown.
        canvas = new Canvas(bitmap);
        invalidate();
    }

    /**
     * Runs before each edit. The view's context must be an EraserActivity, since it is cast to
     * refresh the undo and redo buttons.
     */
    private void remember() {
        // Stores a copy because the brushes keep drawing into result itself.
        undoStack.push(result.copy(Bitmap.Config.ARGB_8888, true));
        redoStack.clear();
        ((EraserActivity) getContext()).updateUndoButton();
        ((EraserActivity) getContext()).updateRedoButton();
    }

    /** Clears (or restores) the 4-connected region of the original around x,y within the threshold. */
    private void magic(int x, int y, boolean restore) {
        int w = original.getWidth(), h = original.getHeight();
        // The seen array lets each index enter the stack at most once, so w*h entries cannot
        // overflow.
        int[] src = new int[w * h], dst = new int[w * h], stack = new int[w * h];
        boolean[] seen = new boolean[w * h];
        original.getPixels(src, 0, w, 0, 0, w, h);
        result.getPixels(dst, 0, w, 0, 0, w, h);
        // Neighbours are matched against the original's colour at the tap, not against the result.
        // Already cleared pixels therefore still join the region by their old colours.
        int seed = src[y * w + x], sp = 0;
        stack[sp++] = y * w + x;
        seen[y * w + x] = true;
        while (sp > 0) {
            int i = stack[--sp], px = i % w;
            dst[i] = restore ? src[i] : Color.TRANSPARENT;
            // Left and right become -1 at row edges, so the fill never wraps to the other side of
            // the image. Up and down fall outside 0..w*h-1 on the top and bottom rows and fail the
            // bounds check.
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < w * h && !seen[n] && near(src[n], seed)) {
                    seen[n] = true;
                    stack[sp++] = n;
                }
            }
        }
        result.setPixels(dst, 0, w, 0, 0, w, h);
        invalidate();
    }

    private boolean near(int a, int b) {
        // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha. With threshold 15 the limit is
        // 3825: a channel difference of 38 gives 3800 and passes, while 39 gives 3900 and fails.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((a >>> shift & 255) - (b >>> shift & 255)) * 100 > threshold * 255) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - left, y = event.getY() - top;
        cursorShown = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == MODE_MAGIC_ERASE || mode == MODE_MAGIC_RESTORE) {
                    // Taps outside the bitmap are ignored, since magic indexes the pixel arrays by
                    // x and y.
                    if (x >= 0 && y >= 0 && x < original.getWidth() && y < original.getHeight()) {
                        remember();
                        lastTap = new int[]{(int) x, (int) y};
                        magic(lastTap[0], lastTap[1], mode == MODE_MAGIC_RESTORE);
                    }
                } else if (mode == MODE_LASSO) {
                    lasso.reset();
                    lasso.moveTo(x, y);
                } else {
                    // Each stroke is one undo step: remember runs on the down, and the moves
                    // extend the stroke from the previous event's point.
                    remember();
                    canvas.drawPoint(x, y, mode == MODE_RESTORE ? restorePaint : erasePaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_LASSO) {
                    lasso.lineTo(x, y);
                } else if (mode == MODE_ERASE || mode == MODE_RESTORE) {
                    canvas.drawLine(lastX, lastY, x, y, mode == MODE_RESTORE ? restorePaint : erasePaint);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lasso with no lines, as from a tap without moving, adds no undo step.
                if (mode == MODE_LASSO && !lasso.isEmpty()) {
                    remember();
                    lasso.close();
                    // The fill style is set only for this draw and then put back, because
                    // erasePaint is also the stroke brush.
                    erasePaint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(lasso, erasePaint);
                    erasePaint.setStyle(Paint.Style.STROKE);
                    lasso.reset();
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        // Translating once lets the result, the lasso outline and the cursor all be drawn in
        // bitmap coordinates.
        viewCanvas.translate(left, top);
        viewCanvas.drawBitmap(result, 0, 0, null);
        viewCanvas.drawPath(lasso, cursorPaint);
        if (cursorShown && (mode == MODE_ERASE || mode == MODE_RESTORE)) {
            viewCanvas.drawCircle(lastX, lastY, erasePaint.getStrokeWidth() / 2, cursorPaint);
        }
    }
}
