/*
 * Shows a bottom-anchored dialog where the user picks one of the five WebView text sizes through
 * five labels and a seek bar. On construction the size saved under the "fontSize" preference is
 * read, its label is highlighted and the seek bar is moved to it. Each progress change recolors
 * the labels, maps the position to a TextSize, notifies the listener and records the size.
 * Clicking a label only moves the seek bar, so every change goes through that same callback.
 * Dismissing writes the current size back to the preference, and show and dismiss just forward to
 * the wrapped dialog.
 */
package com.drareza.bdt.ui.view.news;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.utils.SharePreferenceUtils;
import com.drareza.bdt.R;

public class FontSizeDialogView {

    private Context mContext;
    private Dialog mDialog;
    /**
     * Current size: restored from preferences, replaced on every progress change and saved when
     * the dialog is dismissed.
     */
    private WebSettings.TextSize mFontSize;

    @Bind(R.id.layout_font_size_text_smallest)
    TextView mTextSmallest;
    @Bind(R.id.layout_font_size_text_smaller)
    TextView mTextSmaller;
    @Bind(R.id.layout_font_size_text_normal)
    TextView mTextNormal;
    @Bind(R.id.layout_font_size_text_larger)
    TextView mTextLarger;
    @Bind(R.id.layout_font_size_text_largest)
    TextView mTextLargest;
    @Bind(R.id.layout_font_size_seek)
    SeekBar mSeekBar;
    /**
     * Labels in TextSize ordinal order, so index, seek bar position and ordinal line up; for
     * example LARGER is ordinal 3, label mTextLarger and progress 3.
     */
    private TextView[] mTitles;
    private WebSettings.TextSize mFontTmp;


    private OnFontSizeChangedListener listener;

    public FontSizeDialogView(Context context, OnFontSizeChangedListener l) {
        mContext = context;
        if (l != null) {
            listener = l;
        }
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View view = View.inflate(mContext, R.layout.layout_font_size_dialog, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);
        ButterKnife.bind(this, view);

        // Enum.valueOf needs the stored string to be exactly a TextSize constant name, otherwise
        // it throws; when nothing is stored, the NORMAL name is used.
        mFontSize = Enum.valueOf(WebSettings.TextSize.class,
                SharePreferenceUtils.getPrefString(mContext, "fontSize", WebSettings.TextSize.NORMAL.name()));

        mTitles = new TextView[]{mTextSmallest, mTextSmaller, mTextNormal, mTextLarger, mTextLargest};
        for (int i = 0; i < mTitles.length; i++) {
            final int finalI = i;
            mTitles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving the seek bar instead of setting the size here lets onProgressChanged
                    // do the highlighting and the notification.
                    mSeekBar.setProgress(finalI);
                }
            });
        }

        mTitles[mFontSize.ordinal()].setTextColor(mContext.getResources().getColor(R.color.color_primary));

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                for (int i = 0; i < mTitles.length; i++) {
                    if (progress == i) {
                        mTitles[i].setTextColor(mContext.getResources().getColor(R.color.color_primary));
                    } else {
                        mTitles[i].setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                    }
                }
                // Any progress outside 0 to 4 keeps NORMAL.
                TextSize size = TextSize.NORMAL;
                switch (progress) {
                    case 0:
                        size = TextSize.SMALLEST;
                        break;
                    case 1:
                        size = TextSize.SMALLER;
                        break;
                    case 2:
                        size = TextSize.NORMAL;
                        break;
                    case 3:
                        size = TextSize.LARGER;
                        break;
                    case 4:
                        size = TextSize.LARGEST;
                        break;
                }
                if (listener != null) {
                    listener.onFontSizeChanged(size);
                }

                mFontSize = size;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSeekBar.setProgress(mFontSize.ordinal());

        // The listener is also told the restored size directly, because setting the seek bar to
        // the value it already holds reports no change.
        if (listener != null) {
            listener.onFontSizeChanged(mFontSize);
        }

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    mSeekBar.setProgress(mFontSize.ordinal());
                }
                // Saving on dismiss carries the chosen size into the next dialog, which reads the
                // same key.
                SharePreferenceUtils.setPrefString(mContext, "fontSize", mFontSize.name());
            }
        });
    }


    /**
     * A null argument is ignored, so an existing listener cannot be cleared this way.
     */
    public void setOnFontSizeChangedListener(OnFontSizeChangedListener l) {
        if (l != null) {
            listener = l;
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnFontSizeChangedListener {
        public void onFontSizeChanged(WebSettings.TextSize size);
    }

}
