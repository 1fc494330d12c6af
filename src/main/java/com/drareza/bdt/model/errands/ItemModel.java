/*
 * Serializable category item whose names come from the categoryName and categoryNameEng JSON keys,
 * with a checked flag exposed to data binding.
 */
package com.drareza.bdt.model.errands;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemModel extends BaseObservable implements Serializable {

    public String id;
    @SerializedName("categoryName")
    public String text;
    @SerializedName("categoryNameEng")
    public String textEng;

    public ItemModel(String text) {
        this.text = text;
    }

    public ItemModel() {
    }

    private boolean checked;

    /**
     * Checked state for data binding; setChecked only stores the value.
     */
    @Bindable
    public boolean getChecked() {
        return this.checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
