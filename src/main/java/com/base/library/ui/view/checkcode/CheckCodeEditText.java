/*
 * Turns an EditText into a four-digit code entry: the constructor limits input to four digits and
 * hides the usual cursor and background. onDraw then paints a row of boxes with one digit in each,
 * in place of the normal text. A text watcher calls every registered complete listener whenever an
 * edit leaves exactly four characters, a four-digit setCode included.
 */
package com.base.library.ui.view.checkcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of a 4-digit verification code, drawn as one box per digit. The complete listeners are
 * called each time the fourth digit is entered.
 */
public class CheckCodeEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    private final List<CheckCodeCompleteListener> mCompleteListeners = new ArrayList<>();
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckCodeEditText(Context context) {
        this(context, null);
    }

    public CheckCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CheckCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH) {
                    // The listeners are copied first, so a listener may add another during the
                    // call without breaking the loop.
                    for (CheckCodeCompleteListener listener : new ArrayList<>(mCompleteListeners)) {
                        listener.checkCodeFinish();
                    }
                }
            }
        });
    }

    public void addCompleteListener(CheckCodeCompleteListener listener) {
        mCompleteListeners.add(listener);
    }

    /**
     * Fills in the first four digits found in the text.
     */
    public void setCode(String code) {
        StringBuilder digits = new StringBuilder();
        if (code != null) {
            // Non-digits are skipped rather than ending the scan: a1-2 34 5 gives 1234.
            for (int i = 0; i < code.length() && digits.length() < CODE_LENGTH; i++) {
                if (Character.isDigit(code.charAt(i))) {
                    digits.append(code.charAt(i));
                }
            }
        }
        // With four digits this reaches length four and so calls the complete listeners; the
        // selection is then placed after the last digit.
        setText(digits);
        setSelection(digits.length());
    }

    public String getEditNumber() {
        // Never returns null, so onDraw can index the result directly.
        return getText() == null ? "" : getText().toString();
    }

    public void clear() {
        setText("");
    }

    /**
     * Removes the last digit.
     */
    public void setDelete() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    /**
     * super.onDraw is not called, so the boxes and digits drawn here are all that shows of the
     * text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 12 * getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The box side is the smaller of an even share of the inner width and the inner height:
        // with an inner width of 400, a 12-pixel gap and an inner height of 80, (400 - 36) / 4 =
        // 91 loses to 80.
        float box = Math.min((width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH, getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the row: in that example the left edge is the padding plus (400 - 320 - 36) / 2
        // = 22.
        float left = getPaddingLeft() + (width - box * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = (getHeight() - box) / 2;
        mTextPaint.setTextSize(getTextSize());
        String code = getEditNumber();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (box + gap);
            canvas.drawRect(x, top, x + box, top + box, mBoxPaint);
            if (i < code.length()) {
                // ascent is negative, so subtracting half of descent plus ascent puts the middle
                // of the glyphs at the middle of the box.
                float baseline = top + box / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(code.charAt(i)), x + box / 2, baseline, mTextPaint);
            }
        }
    }
}
