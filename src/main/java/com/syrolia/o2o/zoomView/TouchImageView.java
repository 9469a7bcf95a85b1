/*
 * Keeps one Matrix that maps the drawable into the view, with scale holding the zoom relative to
 * the fitted size. fitImage resets to a centred fit whenever the image or the view size changes.
 * Pinch and double tap go through zoom, which clamps scale between 1 and 4 around the touch point,
 * and drags translate the matrix. Both paths end in fitBounds, which pulls the image back so that
 * no gap shows.
 */
package com.syrolia.o2o.zoomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image that fits the view and zooms with a pinch or a double tap (1x to 4x); a zoomed
 * image pans with a drag, and a single tap is a click.
 */
public class TouchImageView extends NetworkImageView {

    private static final float MAX_SCALE = 4f, DOUBLE_TAP_SCALE = 2.5f;

    private Matrix matrix;
    private float scale = 1f;
    /** A local bitmap is shown: the URL loading must not replace it on layout. */
    private boolean local;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between a zoomed image, which returns to 1x, and an unzoomed one, which
                // goes to 2.5x. Dividing by scale turns the target into the factor zoom expects:
                // at scale 1 the factor is 2.5, and at scale 3 it is 1/3.
                zoom((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector gives the finger's movement reversed, so it is negated; fitBounds
                // then undoes any move past the edges.
                matrix.postTranslate(-dx, -dy);
                fitBounds();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        fitImage();
    }

    public void setLocalImageBitmap(Bitmap bitmap) {
        // Set before setImageBitmap so that onLayout stops loading the URL; it is never cleared.
        local = true;
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // NetworkImageView loads its URL here and would put the default image over a local one.
        if (!local) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent, for example a pager, is asked not to intercept, so a drag pans
        // the image instead of being taken by the parent; at 1x the parent may take it.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Centres the whole image in the view at scale 1. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (matrix == null) {
            return; // called from the super constructor
        }
        scale = 1f;
        matrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            // The smaller ratio makes the whole image visible. For example, a 480x800 view and a
            // 960x960 image give min(0.5, 0.83) = 0.5, an image scaled to 480x480, and an offset
            // of (0, 160).
            float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.setScale(s, s);
            matrix.postTranslate((getWidth() - s * d.getIntrinsicWidth()) / 2f, (getHeight() - s * d.getIntrinsicHeight()) / 2f);
        }
        setImageMatrix(matrix);
    }

    private void zoom(float factor, float px, float py) {
        // Clamps the resulting scale, then applies only the ratio target/scale; for example, at
        // 3.5 a factor of 2 targets 4, so the matrix scales by 4/3.5.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, px, py);
        scale = target;
        fitBounds();
    }

    /** Keeps a smaller image centred and a larger one over the whole view. */
    private void fitBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        // An axis that fits is centred, because the shift moves its midpoint to size/2. Otherwise,
        // an edge that has come inside the view is pulled back to the view's edge, and the shift
        // is 0 when both edges are outside. For example, size 480 and span 100 to 1060 give -100.
        if (end - start <= size) {
            return (size - end - start) / 2f;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
