/*
 * Shows a food name on a top line and a bottom line, using the bilingual flag from the app config.
 * The layout is inflated in onFinishInflate rather than in the constructors, so the text views and
 * the config exist only after inflation from XML, and every setter depends on them. setFoodName
 * places the Chinese and English names according to the current app language; the other setters
 * style both lines together.
 */
package com.drareza.bdt.ui.view.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.BaseApplication;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.ConfigModel;

public class FoodNameLayout extends LinearLayout {


    private LayoutInflater mInflater;
    private TextView mFoodNameTop, mFoodNameBottom;
    private ConfigModel mConfig;

    public FoodNameLayout(Context context) {
        super(context);
    }

    public FoodNameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodNameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FoodNameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mInflater = LayoutInflater.from(getContext());
        // Attached directly, so the layout's children become children of this view.
        mInflater.inflate(R.layout.food_name_layout, this, true);
        mFoodNameTop = (TextView) findViewById(R.id.text_food_name_top);
        mFoodNameBottom = (TextView) findViewById(R.id.text_food_name_bottom);
        mConfig = BDTApplication.getInstance().getConfig();
        // The config is read once here; the bottom line is shown only in bilingual mode.
        if (mConfig.isBilingual)
            mFoodNameBottom.setVisibility(VISIBLE);
        else
            mFoodNameBottom.setVisibility(GONE);

    }

    /**
     * Bilingual mode: the first two calls put the Chinese name on top and the English below, and
     * that order remains for any language except "en", which swaps them. Single-language mode:
     * "zh" shows the Chinese name, and "en" shows the English name, falling back to the Chinese
     * name when it is empty; any other language leaves the top text as it was.
     */
    public void setFoodName(String name, String nameEng) {
        if (mConfig.isBilingual) {
            mFoodNameTop.setText(name);
            mFoodNameBottom.setText(nameEng);
            String language = BaseApplication.getAppContext().getLanguage();
            switch (language) {
                case "zh":
                    mFoodNameTop.setText(name);
                    mFoodNameBottom.setText(nameEng);
                    break;
                case "en":
                    mFoodNameTop.setText(nameEng);
                    mFoodNameBottom.setText(name);
                    break;
            }
        } else {
            String language = BaseApplication.getAppContext().getLanguage();
            switch (language) {
                case "zh":
                    mFoodNameTop.setText(name);
                    break;
                case "en":
                    if (!TextUtils.isEmpty(nameEng))
                        mFoodNameTop.setText(nameEng);
                    else
                        mFoodNameTop.setText(name);
                    break;
            }
        }
    }

    public void setTextLayoutGravity(int gravity) {

        mFoodNameBottom.setGravity(gravity);
        mFoodNameTop.setGravity(gravity);
    }

    public void setTextColor(int textColor) {
        mFoodNameTop.setTextColor(textColor);
        mFoodNameBottom.setTextColor(textColor);
    }

    /**
     * Single-line mode is turned off first so that both lines can wrap up to the given count and
     * end with an ellipsis when cut.
     */
    public void setTextLine(int line) {
        mFoodNameTop.setSingleLine(false);
        mFoodNameBottom.setSingleLine(false);
        mFoodNameBottom.setMaxLines(line);
        mFoodNameTop.setMaxLines(line);
        mFoodNameTop.setEllipsize(TextUtils.TruncateAt.END);
        mFoodNameBottom.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTextSingleLine(boolean singleLine) {
        mFoodNameTop.setSingleLine(singleLine);
        mFoodNameBottom.setSingleLine(singleLine);
    }

    /**
     * The float overload takes scaled pixels (sp).
     */
    public void setTopTextSize(float size) {
        mFoodNameTop.setTextSize(size);
    }

    public void setBottomTextSize(float size) {
        mFoodNameBottom.setTextSize(size);
    }

    /**
     * Sets the top line to black and the bottom line to dim gray, both read from resources on each
     * call.
     */
    public void setTextDefaultColor() {
        mFoodNameTop.setTextColor(getContext().getResources().getColor(R.color.color_text_black));
        mFoodNameBottom.setTextColor(getContext().getResources().getColor(R.color.color_dim_gray));
    }

}
