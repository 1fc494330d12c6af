/*
 * Stand-in for Android-skin-support's SkinCompatManager (skin.support; a theming library, not
 * served): the app ships no skin besides its default one, so the stand-in always stands on the
 * default skin and changes nothing on screen.
 */
package skin.support;

import android.content.Context;

public final class SkinCompatManager {
    private static SkinCompatManager instance;

    private SkinCompatManager() {
    }

    public static synchronized SkinCompatManager init(Context context) {
        if (instance == null) instance = new SkinCompatManager();
        return instance;
    }

    /**
     * Creates the instance when init was never called, whereas Android-skin-support's getInstance
     * then gives null.
     */
    public static SkinCompatManager getInstance() {
        return init(null);
    }

    /** With only the default skin, the status bar keeps the app's own colour either way. */
    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    public void restoreDefaultTheme() {
    }
}
