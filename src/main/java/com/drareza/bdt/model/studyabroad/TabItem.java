/*
 * Pairs a tab label with the Fragment class to show under it. The class itself is stored, not an
 * instance.
 */
package com.drareza.bdt.model.studyabroad;

import android.support.v4.app.Fragment;

public class TabItem {
    public String tabText;
    /**
     * A Class reference, so a Fragment must be created from it elsewhere. Any subclass of the
     * support Fragment is accepted.
     */
    public Class<? extends Fragment> tabFragmentClass;

    public TabItem(String tabText, Class<? extends Fragment> tabFragmentClass) {
        this.tabText = tabText;
        this.tabFragmentClass = tabFragmentClass;
    }

    /**
     * Leaves both fields null until they are assigned.
     */
    public TabItem() {
    }
}
