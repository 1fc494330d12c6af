/*
 * Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode.core; the app calls members of a
 * modified edition that no served version holds): the overlay of the scanner. It dims all but a
 * centred scan box (square for QR codes, wide for barcodes), marks the box's corners, shows a
 * moving scan line when asked and a tip text under the box.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

public class ScanBoxView extends View {
    private static final long SCAN_LINE_PERIOD_MS = 1500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBox = new Rect();
    private boolean mIsBarcode;
    private boolean mShowScanLine = true;
    private String mQRCodeTipText;

    public ScanBoxView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(14));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setIsBarcode(boolean isBarcode) {
        mIsBarcode = isBarcode;
        invalidate();
    }

    public void setIsShowScanLine(boolean showScanLine) {
        mShowScanLine = showScanLine;
        invalidate();
    }

    public void setQRCodeTipText(String tipText) {
        mQRCodeTipText = tipText;
        invalidate();
    }

    /** The scan box in this view's coordinates. */
    public Rect getScanBoxAreaRect() {
        // Sizes and colours are fixed here, where the library reads them from the view's XML
        // attributes. The box is a 220 dp square, or 300 dp wide by half as tall for barcodes,
        // each capped at the view width less 40 dp. For example, a 360 dp wide view gives a
        // barcode box of min(320, 300) = 300 dp by 150 dp.
        int width = Math.min(getWidth() - dp(40), mIsBarcode ? dp(300) : dp(220));
        int height = mIsBarcode ? width / 2 : width;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        mBox.set(left, top, left + width, top + height);
        return mBox;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = getScanBoxAreaRect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x66000000);
        canvas.drawRect(0, 0, getWidth(), box.top, mPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, mPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, mPaint);

        int corner = dp(20), thick = dp(3);
        mPaint.setColor(0xffffffff);
        canvas.drawRect(box.left, box.top, box.left + corner, box.top + thick, mPaint);
        canvas.drawRect(box.left, box.top, box.left + thick, box.top + corner, mPaint);
        canvas.drawRect(box.right - corner, box.top, box.right, box.top + thick, mPaint);
        canvas.drawRect(box.right - thick, box.top, box.right, box.top + corner, mPaint);
        canvas.drawRect(box.left, box.bottom - thick, box.left + corner, box.bottom, mPaint);
        canvas.drawRect(box.left, box.bottom - corner, box.left + thick, box.bottom, mPaint);
        canvas.drawRect(box.right - corner, box.bottom - thick, box.right, box.bottom, mPaint);
        canvas.drawRect(box.right - thick, box.bottom - corner, box.right, box.bottom, mPaint);

        if (!TextUtils.isEmpty(mQRCodeTipText)) {
            canvas.drawText(mQRCodeTipText, getWidth() / 2f, box.bottom + dp(30), mPaint);
        }
        if (mShowScanLine) {
            float phase = (SystemClock.uptimeMillis() % SCAN_LINE_PERIOD_MS) / (float) SCAN_LINE_PERIOD_MS;
            float y = box.top + thick + (box.height() - 3 * thick) * phase;
            mPaint.setColor(0xff33b5e5);
            canvas.drawRect(box.left + thick, y, box.right - thick, y + dp(2), mPaint);
            postInvalidateDelayed(30, box.left, box.top, box.right, box.bottom);
        }
    }
}
