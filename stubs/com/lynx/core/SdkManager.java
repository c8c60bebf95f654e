// Stand-in for the Lynx ad SDK's entry: it logs the init.
package com.lynx.core;

import android.app.Activity;
import android.util.Log;

public class SdkManager {
    public static void init(Activity activity, String appKey) {
        Log.i("LynxSdk", "init " + appKey);
    }
}
