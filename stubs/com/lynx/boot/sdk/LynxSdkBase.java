// Stand-in for the Lynx ad SDK: it logs the ads instead of showing them.
package com.lynx.boot.sdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LynxSdkBase {
    public interface RewardAdCall {
        void call(boolean success);
    }

    public int showStartSplashAdTime;
    /** The ad settings by tag that the SDK's backend would serve. */
    public final Map<String, String> adPosValues = new HashMap<>();

    public String getAdPosValue(String tag) {
        return adPosValues.get(tag);
    }

    public void showNativeAd(int x, int y, int width, int height, float scale) {
        Log.i("LynxSdk", "showNativeAd " + x + " " + y + " " + width + " " + height + " " + scale);
    }

    public void closeNativeAd() {
        Log.i("LynxSdk", "closeNativeAd");
    }

    /** Plays the ad at once: it fails where no ad is placed under the tag. */
    public void openAd(String tag, RewardAdCall call) {
        Log.i("LynxSdk", "openAd " + tag);
        call.call(adPosValues.containsKey(tag));
    }

    public void showMoreGame() {
        Log.i("LynxSdk", "showMoreGame");
    }
}
