/*
 * Banner loader that reacts to a failure by removing the current banner layout from the window and
 * asking AdConfig for a banner at the stored position again.
 */
package app.ads;

import android.content.Context;
import android.view.WindowManager;

class BannerLoader extends AdLoaderTask {
    private final int position;

    BannerLoader(Context context, WindowManager windowManager, String platform, String pid, WindowManager.LayoutParams params, int position) {
        super(context, windowManager, platform, pid, params);
        this.position = position;
    }

    @Override
    void onFailed() {
        new WindowRemoveTask(windowManager).run();
        AdConfig.showBannerAt(context, position);
    }
}
