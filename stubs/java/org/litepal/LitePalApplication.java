// Stand-in for LitePal (org.litepal.android:core, not served by any registry): the Application
// base that keeps the context LitePal and the app's getContext() callers use.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
