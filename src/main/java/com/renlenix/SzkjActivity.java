/*
 * Hosts the Unity game on the Lynx SDK base activity, setting up the SDK before the superclass and
 * starting background music. Game commands arrive as a method name and value in onJniCall, which
 * maps them to ad, toast and more-game actions. Ad settings come from lynxSdk.getAdPosValue as
 * "+"-separated strings, with local defaults when empty. Music pauses for rewarded ads and onStop
 * and resumes afterwards. Rewarded-ad outcomes go back to native code through callVideoSuccess or
 * callVideoFailed.
 */
package com.renlenix;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.SoundPlayerManager;
import com.lynx.boot.overwrite.LynxBaseActivity;
import com.lynx.boot.sdk.LynxSdkBase;
import com.lynx.core.SdkManager;
import com.unity3d.player.UnityPlayer;

public class SzkjActivity extends LynxBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        // Runs before super.onCreate, so the SDK setup precedes the base activity's own creation
        // steps.
        SdkManager.init(this, "gamemains");
        super.onCreate(savedInstanceState);
        SoundPlayerManager.getInstance().playMusic(this, true, 1);
    }
    @Override
    protected void requestPermissionsResult(boolean isSuccess) {
        super.requestPermissionsResult(isSuccess);
        lynxSdk.showStartSplashAdTime = 3000;
    }

    public void test2(String s,String s2){

    }
    private static native void call_p_k_n(int count);

    private static native void callVideoSuccess();

    private static native void callVideoFailed();
    /**
     * Needs exactly six numeric parts; for example "1+0+100+300+200+0.5" gives [1, 0, 100, 300,
     * 200, 0.5]. An empty value, another part count or a zero first part returns null, and a
     * non-numeric part makes parseFloat throw.
     */
    private float[] getNativeAdPos(String tag) {
        String adPosValue = lynxSdk.getAdPosValue(tag);
        if (adPosValue != null && adPosValue.trim().length() > 0) {
            String[] pos = adPosValue.split("\\+");
            if (pos.length == 6) {
                float[] floats = new float[pos.length];
                for (int i = 0; i < floats.length; i++) {
                    floats[i] = Float.parseFloat(pos[i]);
                }
                if (floats[0] != 0) {
                    return floats;
                }
            }
        }
        return null;
    }

    private void showNativeAd(String tag) {
        float[] showInfo = getNativeAdPos(tag);
        if (showInfo != null) {
            // A first value such as 0.5 passes the float check in getNativeAdPos but casts to 0
            // here and is skipped. Parts 1 to 4 are passed as ints and part 5 as a float.
            if ((int) showInfo[0] != 0) {
                //原生是否允许展示
                lynxSdk.showNativeAd((int) showInfo[1], (int) showInfo[2], (int) showInfo[3], (int) showInfo[4], showInfo[5]);
            }
        }
    }

    public static void test(String s,String s2){

    }
    public String test442(String s,String s2){

        return "aaa2";
    }
    public String getAdPosValueJ2C(String tag ,String defaultValue){
        return getAdPosValueDefault(tag, defaultValue);
    }
    /**
     * Counts LevelVideo requests since the last one that showed an ad.
     */
    int currUpgradeCount = 0;
    /**
     * -1 means not yet loaded from the ad settings.
     */
    int upgradeCount = -1;
    boolean isPlaying = false;

    /**
     * Loads once; if the value lacks exactly three parts, upgradeCount stays -1, the counter can
     * never match it, and no level video is shown.
     */
    private void initUpgradeCount() {
        if (upgradeCount == -1) {
            // Only the third field is used, so the default sets upgradeCount to 3000.
            String adPosValue = getAdPosValueDefault("LevelVideo", "1+100+3000");
            if (adPosValue != null) {
                String[] split = adPosValue.split("\\+");
                if (split.length == 3) {
                    // parseInt throws if the third part is not an integer.
                    upgradeCount = Integer.parseInt(split[2].trim());
                }
            }
        }
    }

    private void OnSdkInitializedEvent(){
        // Sends Unity a fixed initialization event that always reports success.
        UnityPlayer.UnitySendMessage("MaxSdkCallbacks", "ForwardEvent", "{\"name\":\"OnSdkInitializedEvent\",\"consentDialogState\":\"0\",\"countryCode\":\"\",\"isSuccessfullyInitialized\":\"true\"}");
    }
    public void onJniCall(String method, String value) {
        call_p_k_n(123);
        // Names not listed leave -1, so no branch below runs; a null method throws in the switch.
        int result = -1;
        switch (method) {
            case "OnSdkInitializedEvent":
                result = 0;
                break;

            case "showTimeNativeAd":
                result = 1;
                break;
            case "closeNativeAd":
                result = 2;
                break;
            case "showNativeAd":
                result = 3;
                break;
            case "showToast":
                result = 4;
                break;
            case "openRewardAd":
                result = 5;
                break;
            case "openInterstitial":
                result = 6;
                break;
            case "openMoreGame":
                result = 7;
                break;
            case "showPrivacyPolicy":
                result =8 ;
                break;
        }
        switch (result){
            case 0:
                OnSdkInitializedEvent();

        }
        if (result == 2) {
            lynxSdk.closeNativeAd();
        }
        if (result == 3) {
            showNativeAd(value);
        }
        if (result == 4) {
            Toast.makeText(this, "商店还未开启 敬请期待！", Toast.LENGTH_SHORT).show();
        }
        if (result == 5) {
            boolean isShowAdToUnity = true;
            // With upgradeCount 3, the first two LevelVideo requests are swallowed and the third
            // resets the counter and opens the "video" ad.
            if (value.equals("LevelVideo")) {
                initUpgradeCount();
                currUpgradeCount++;
                if (currUpgradeCount == upgradeCount) {
                    currUpgradeCount = 0;
                    value = "video";
                } else {
                    isShowAdToUnity = false;
                }
            }
            if (isShowAdToUnity) {
                // Music is paused for the ad and resumed in videoReward.
                SoundPlayerManager.getInstance().playMusic(this, false);
                lynxSdk.openAd(value, new LynxSdkBase.RewardAdCall() {
                    @Override
                    public void call(boolean success) {
                        if (!success) {
                            Toast.makeText(SzkjActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                        }
                        // Called for both outcomes so music resumes and native code hears the
                        // result.
                        videoReward(success);
                    }
                });
            }
        }
        if (result == 6) {
            // The interstitial result is ignored and music keeps playing.
            lynxSdk.openAd(value, new LynxSdkBase.RewardAdCall() {
                @Override
                public void call(boolean success) {

                }
            });
        }
        if (result == 7) {
            lynxSdk.showMoreGame();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops music while the activity is hidden; onRestart turns it back on.
        SoundPlayerManager.getInstance().playMusic(this, false);
        Log.d("HookLynxActivity", "onStop: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SoundPlayerManager.getInstance().playMusic(this, true);
        Log.d("HookLynxActivity", "onRestart: ");
    }

    /**
     * Resumes music first, then tells native code whether the reward was earned.
     */
    public void videoReward(boolean success) {
        SoundPlayerManager.getInstance().playMusic(this, true);
        if (success) {
            callVideoSuccess();

        } else {
            callVideoFailed();
        }
    }
    private String getAdPosValueDefault(String tag, String defaultValue) {
        String adPosValue = lynxSdk.getAdPosValue(tag);
        // A null or whitespace-only setting counts as missing.
        if (adPosValue == null || adPosValue.trim().length() <= 0) {
            return defaultValue;
        } else {
            return adPosValue;
        }
    }
}
