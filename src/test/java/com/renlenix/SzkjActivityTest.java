/*
 * Runs SzkjActivity under Robolectric, with NativeShadow recording its native calls and stub SDK
 * and Unity classes that log instead of acting, so each test checks the activity through LynxSdk
 * and Unity log lines, recorded native calls, toasts and the SoundPlayerManager singleton's
 * player. Each test gets a freshly launched activity from launch. The jni helper clears the logs
 * and recorded calls before forwarding one call, so its assertions see only that call's effects.
 */
package com.renlenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.Window;

import com.SoundPlayerManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeShadow.class)
public class SzkjActivityTest {
    private ActivityController<SzkjActivity> controller;
    private SzkjActivity activity;

    @Before
    public void launch() {
        // Gives every data source an empty MediaInfo so the shadowed MediaPlayer that
        // SoundPlayerManager creates can load with no real media behind it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup() drives the activity through create, start and resume, so launch-time logs and
        // music already exist when each test begins.
        controller = Robolectric.buildActivity(SzkjActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * NativeShadow.calls is static and survives between calls and tests, so it is cleared here
     * along with the logs; the returned list holds only LynxSdk lines from this one call.
     */
    private List<String> jni(String method, String value) {
        ShadowLog.reset();
        NativeShadow.calls.clear();
        activity.onJniCall(method, value);
        return logs("LynxSdk");
    }

    /**
     * Reads the private field by the name "player", so renaming that field in SoundPlayerManager
     * breaks these checks.
     */
    private static MediaPlayer music() {
        return ReflectionHelpers.getField(SoundPlayerManager.getInstance(), "player");
    }

    @Test
    public void launchStartsTheSdkAndMusicThatFollowsTheApp() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(List.of("init gamemains", "requestPermissionsResult true"), logs("LynxSdk"));
        assertEquals(3000, activity.lynxSdk.showStartSplashAdTime);
        assertTrue(music().isPlaying() && music().isLooping());
        // Stopping and restarting drives the lifecycle callbacks; the music is expected to pause
        // with the app and play again when it returns.
        controller.stop();
        assertFalse(music().isPlaying());
        controller.restart();
        assertTrue(music().isPlaying());
    }

    @Test
    public void sdkInitializedIsForwardedToUnity() {
        jni("OnSdkInitializedEvent", "");
        assertEquals(List.of("MaxSdkCallbacks ForwardEvent {\"name\":\"OnSdkInitializedEvent\",\"consentDialogState\":\"0\",\"countryCode\":\"\",\"isSuccessfullyInitialized\":\"true\"}"), logs("Unity"));
    }

    @Test
    public void nativeAdShowsOnlyForAValidSetting() {
        // Values split on "+": only "ad" yields a log, with its last five fields as x, y, width,
        // height and scale; a leading 0, five fields, a blank value or a missing tag yield none.
        activity.lynxSdk.adPosValues.put("ad", "1+10+20+300+200+0.5");
        activity.lynxSdk.adPosValues.put("zero", "0+10+20+300+200+0.5");
        activity.lynxSdk.adPosValues.put("short", "1+10+20+300+200");
        activity.lynxSdk.adPosValues.put("blank", " ");
        assertEquals(List.of("showNativeAd 10 20 300 200 0.5"), jni("showNativeAd", "ad"));
        for (String tag : new String[]{"zero", "short", "blank", "none"}) {
            assertEquals(List.of(), jni("showNativeAd", tag));
        }
    }

    @Test
    public void callsGoToTheSdkOrDoNothing() {
        assertEquals(List.of("closeNativeAd"), jni("closeNativeAd", ""));
        assertEquals(List.of("openAd inter"), jni("openInterstitial", "inter"));
        assertEquals(List.of("call_p_k_n 123"), NativeShadow.calls);
        assertEquals(List.of("showMoreGame"), jni("openMoreGame", ""));
        jni("showToast", "");
        assertEquals("商店还未开启 敬请期待！", ShadowToast.getTextOfLatestToast());
        // These names log nothing to the SDK yet still record the same native call.
        for (String name : new String[]{"showTimeNativeAd", "showPrivacyPolicy", "unknown"}) {
            assertEquals(List.of(), jni(name, "video"));
            assertEquals(List.of("call_p_k_n 123"), NativeShadow.calls);
        }
    }

    @Test
    public void rewardAdReportsItsOutcomeAndResumesTheMusic() {
        activity.lynxSdk.adPosValues.put("video", "1");
        assertEquals(List.of("openAd video"), jni("openRewardAd", "video"));
        assertEquals(List.of("call_p_k_n 123", "callVideoSuccess"), NativeShadow.calls);
        assertTrue(music().isPlaying());
        // The stub's openAd fails for a tag absent from adPosValues, so "none" exercises the
        // failure report and toast.
        jni("openRewardAd", "none");
        assertEquals(List.of("call_p_k_n 123", "callVideoFailed"), NativeShadow.calls);
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertTrue(music().isPlaying());
    }

    @Test
    public void levelVideoOpensEveryThirdRequestAsVideo() {
        // With this setting, requests 3 and 6 open the "video" ad and the rest open nothing, since
        // i % 3 is 0 only there.
        activity.lynxSdk.adPosValues.put("LevelVideo", "1+100+3");
        activity.lynxSdk.adPosValues.put("video", "1");
        for (int i = 1; i <= 6; i++) {
            assertEquals(i % 3 == 0 ? List.of("openAd video") : List.of(), jni("openRewardAd", "LevelVideo"));
            assertTrue(music().isPlaying());
        }
    }

    @Test
    public void adPosValueFallsBackToTheDefault() {
        activity.lynxSdk.adPosValues.put("ad", "1+2");
        // The SDK's value wins when present; a missing tag returns the given default.
        assertEquals("1+2", activity.getAdPosValueJ2C("ad", "d"));
        assertEquals("d", activity.getAdPosValueJ2C("none", "d"));
    }
}
