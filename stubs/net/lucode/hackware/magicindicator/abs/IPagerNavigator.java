/*
 * Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator): a view
 * that MagicIndicator hosts and feeds with page events.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * Declares the page events and the attach and detach calls that a navigator takes from
 * MagicIndicator, but not the notifyDataSetChanged that the library's interface also declares.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
