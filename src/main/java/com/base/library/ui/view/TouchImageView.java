/*
 * Shows a picture through an image matrix that touch gestures change. fit() builds mBaseMatrix,
 * which fits the picture in the view, and copies it into mMatrix whenever the drawable or size
 * changes. zoomBy and the pan step then post changes onto mMatrix, and applyMatrix pulls the
 * picture back into view before handing the matrix to the view. mZoom is the scale relative to the
 * fitted state, so 1 means fitted.
 */
package com.base.library.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Zoomable image: the picture is fitted to the view, then pinch or double tap zooms it between
 * the minimum zoom and MAX_ZOOM and a drag pans it. A single tap is a click. setImageUri loads the
 * picture through Fresco's image pipeline.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 3f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mMatrix = new Matrix();
    private float mMinZoom = 1f;
    private float mZoom = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in above the minimum, the zoom goes back to the minimum; otherwise
                // it goes to twice the minimum, capped at MAX_ZOOM. With minimum 1 at zoom 1 the
                // target is 2 and the factor 2 / 1 = 2; with minimum 2 the target is 3.
                zoomBy((mZoom > mMinZoom ? mMinZoom : Math.min(MAX_ZOOM, mMinZoom * 2)) / mZoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous point minus the current one, so they
                // are negated to move the picture with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setMinZoom(float minZoom) {
        mMinZoom = minZoom;
        // A view already zoomed past the new minimum is left as it is; only a lower zoom is
        // raised, about the view centre.
        if (mZoom < minZoom) {
            zoomBy(minZoom / mZoom, getWidth() / 2f, getHeight() / 2f);
        }
    }

    /**
     * Loads the picture at the uri (shown once decoded; the current picture stays until then).
     */
    public void setImageUri(String uri, Object callerContext) {
        if (uri == null) {
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(uri)), callerContext);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline releases its bitmap after this call, so the view keeps a copy.
                if (bitmap != null) {
                    setImageBitmap(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                L.e("TouchImageView", "load failed: " + dataSource.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, but the gesture detector only sees events while no
        // pinch is in progress, so a pinch is not also read as a drag or tap.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view, which both
        // detectors need.
        return true;
    }

    /**
     * Centres the picture and fits it inside the view at zoom 1, then applies the minimum zoom.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        // Returns early until the view has a size and the drawable has a real intrinsic size, so
        // calls made before layout do nothing and onSizeChanged fits the picture later.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales evenly to fit inside and then centres: a 1000 x 500 picture in a 500 x 500
        // view is scaled by 0.5 to 500 x 250 and moved 125 down.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        mMatrix.set(mBaseMatrix);
        mZoom = 1f;
        if (mMinZoom != 1f) {
            mMatrix.postScale(mMinZoom, mMinZoom, getWidth() / 2f, getHeight() / 2f);
            mZoom = mMinZoom;
        }
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The clamped target sets the factor actually applied, so mZoom and the matrix stay in
        // step: at zoom 2.5 a pinch factor of 1.5 asks for 3.75, is held at 3, and applies 1.2.
        float target = Math.max(mMinZoom, Math.min(MAX_ZOOM, mZoom * factor));
        factor = target / mZoom;
        mZoom = target;
        mMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the picture on screen: centred along an axis where it is smaller than the view, with
     * no gap at the edges where it is larger.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // A larger picture is shifted only when one of its edges has come inside the view: an
            // 800-wide picture with its left edge at 50 in a 500-wide view moves by -50.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into mMatrix itself, so later gestures start from the clamped
            // position.
            mMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mMatrix);
    }
}
