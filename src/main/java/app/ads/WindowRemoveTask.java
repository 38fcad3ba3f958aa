/*
 * Removes the banner layout held in AdConfig from the window and clears the field, so later runs
 * do nothing until another banner is added.
 */
package app.ads;

import android.view.WindowManager;

class WindowRemoveTask implements Runnable {
    private final WindowManager windowManager;

    WindowRemoveTask(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void run() {
        if (AdConfig.bannerLayout != null) {
            windowManager.removeView(AdConfig.bannerLayout);
            AdConfig.bannerLayout = null;
        }
    }
}
