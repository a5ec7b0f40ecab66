/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over its children. A touch picks the topmost sticker under the finger (it
 * becomes the current one, drawn with a border and the corner icons) and drags it; a touch on an
 * icon runs the icon's event; two taps within the double-tap timeout are reported to the listener.
 */
public class StickerView extends FrameLayout {
    /** Placement flags for addSticker(Sticker, int); with none of these the sticker is centred. */
    private static final int TOP = 2, BOTTOM = 4, LEFT = 8, RIGHT = 16;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    /**
     * The icon list starts empty here, so no corner icons show until setIcons is called. The
     * library's own view starts with its default delete, zoom and flip icons.
     */
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private OnStickerOperationListener listener;
    private boolean constrained, locked, moved;
    private Sticker current, lastTapped;
    private BitmapStickerIcon currentIcon;
    private float downX, downY;
    private long lastTapTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnStickerOperationListener {
        void onStickerDragFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        /** A single tap. */
        void onStickerClicked(Sticker sticker);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener operationListener) {
        listener = operationListener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Keeps each sticker's centre inside the view while it is dragged. */
    public void setConstrained(boolean constrain) {
        constrained = constrain;
    }

    /** Locks the layer: no border or icons are drawn and touches pass through. */
    public void setLocked(boolean lock) {
        locked = lock;
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, 1);
    }

    /** Adds the sticker on top, as the current one, placed by the flags (scaled down to fit). */
    public void addSticker(Sticker sticker, int placement) {
        stickers.add(sticker);
        current = sticker;
        if (isLaidOut())
            place(sticker, placement);
        else
            post(() -> place(sticker, placement));
        if (listener != null)
            listener.onStickerAdded(sticker);
    }

    private void place(Sticker sticker, int placement) {
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight()));
        float w = sticker.getWidth() * scale, h = sticker.getHeight() * scale;
        float x = (placement & LEFT) != 0 ? 0 : (placement & RIGHT) != 0 ? getWidth() - w : (getWidth() - w) / 2;
        float y = (placement & TOP) != 0 ? 0 : (placement & BOTTOM) != 0 ? getHeight() - h : (getHeight() - h) / 2;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate(x, y);
        invalidate();
    }

    /** Puts the sticker in the current one's place, centred where it was. */
    public void replace(Sticker sticker) {
        if (current == null)
            return;
        float[] before = current.centre(current.matrix);
        sticker.matrix.set(current.matrix);
        float[] after = sticker.centre(sticker.matrix);
        sticker.matrix.postTranslate(before[0] - after[0], before[1] - after[1]);
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    /** Removes every sticker. */
    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    void removeCurrent() {
        Sticker removed = current;
        stickers.remove(removed);
        current = null;
        invalidate();
        if (listener != null)
            listener.onStickerDeleted(removed);
    }

    void flipCurrent() {
        current.matrix.preScale(-1, 1, current.getWidth() / 2f, current.getHeight() / 2f);
        invalidate();
        if (listener != null)
            listener.onStickerFlipped(current);
    }

    /** Scales and turns the current sticker about its centre as the finger moved from its down point. */
    void zoomAndRotateCurrent(MotionEvent event) {
        float[] c = current.centre(downMatrix);
        float scale = (float) (Math.hypot(event.getX() - c[0], event.getY() - c[1])
                / Math.hypot(downX - c[0], downY - c[1]));
        double degrees = Math.toDegrees(Math.atan2(event.getY() - c[1], event.getX() - c[0])
                - Math.atan2(downY - c[1], downX - c[0]));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate((float) degrees, c[0], c[1]);
        invalidate();
    }

    void zoomFinished() {
        if (listener != null)
            listener.onStickerZoomFinished(current);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (current == null || locked)
            return;
        float[] p = current.corners();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        for (BitmapStickerIcon icon : icons)
            icon.draw(canvas, p[icon.corner * 2], p[icon.corner * 2 + 1]);
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null)
            return null;
        float[] p = current.corners();
        for (BitmapStickerIcon icon : icons)
            if (Math.hypot(x - p[icon.corner * 2], y - p[icon.corner * 2 + 1]) <= icon.radius())
                return icon;
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--)
            if (stickers.get(i).contains(x, y))
                return stickers.get(i);
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked)
            return super.onTouchEvent(event);
        // Only single-finger actions are handled here, so a second pointer neither scales nor
        // turns a sticker. The library's view also zooms and rotates the current sticker with two
        // fingers.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = iconAt(downX, downY);
                if (currentIcon == null) {
                    current = stickerAt(downX, downY);
                    invalidate();
                    if (current == null)
                        return false;
                    if (listener != null)
                        listener.onStickerTouchedDown(current);
                }
                downMatrix.set(current.matrix);
                if (currentIcon != null)
                    currentIcon.event.onActionDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                if (currentIcon != null) {
                    currentIcon.event.onActionMove(this, event);
                } else if (current != null && moved) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        float[] c = current.centre(current.matrix);
                        current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0],
                                Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.event.onActionUp(this, event);
                } else if (current != null && moved) {
                    if (listener != null)
                        listener.onStickerDragFinished(current);
                } else if (current != null) {
                    boolean doubleTap = current == lastTapped
                            && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
                    lastTapped = doubleTap ? null : current;
                    lastTapTime = event.getEventTime();
                    if (listener != null) {
                        if (doubleTap)
                            listener.onStickerDoubleTapped(current);
                        else
                            listener.onStickerClicked(current);
                    }
                }
                currentIcon = null;
                break;
        }
        return true;
    }
}
