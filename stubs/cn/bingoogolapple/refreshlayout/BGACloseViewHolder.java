/*
 * Stand-in for BGACloseViewHolder, a refresh view holder that the app used from the package of
 * BGARefreshLayout (cn.bingoogolapple.refreshlayout) but that no served version holds: the
 * library's normal pull-down header and load-more footer.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGACloseViewHolder extends BGANormalRefreshViewHolder {
    public BGACloseViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
