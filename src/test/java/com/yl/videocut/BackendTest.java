/*
 * Starts a local backend server with the shipped ad answers, or a copy edited by text replacement,
 * and runs the app against it under Robolectric. The tests check which ad positions ADUtils
 * reports as on, the no-ad paths of the full-screen and splash ads, the stop notice, and the
 * splash ad shown on leaving after enough use. Each test starts its own server, and tearDown stops
 * it.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import backend.BackendServer;

import com.yl.videocut.ad.Ad_Screen_Utils;
import com.yl.videocut.ad.activity.AdSplashActivity;
import com.yl.videocut.ad.util.ADUtils;
import com.yl.videocut.app.Constant;
import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.main.Activity_Splash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 6: the backend calls, the ad switches and the ad paths through the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    BackendServer backend;

    @Before
    public void setUp() {
        device();
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** Starts the backend stand-in with the shipped ad answers, changed by pairs of (from, to). */
    void backend(String... replace) throws Exception {
        // Each (from, to) pair is a plain String.replace of every occurrence, applied in order. An
        // odd number of arguments makes the last read of replace[i + 1] throw.
        String config = Files.readString(Paths.get("stubs/backend/ads.json"));
        for (int i = 0; i < replace.length; i += 2) config = config.replace(replace[i], replace[i + 1]);
        // The edited answers go to a fresh temp file, leaving the shipped file as it is.
        Path file = Files.createTempFile("ads", ".json");
        Files.writeString(file, config);
        backend = BackendServer.start(file);
    }

    static Activity_Splash agree() {
        Activity_Splash splash = StartTest.splash();
        click(dialog().findViewById(R.id.iv_agree));
        return splash;
    }

    /**
     * Replaces the process list that ActivityManager reports with one entry for the app, marked
     * cached or foreground; this is how the tests send the app to and from the background.
     */
    static void inBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo("com.yl.videocut", 1, null);
        info.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(info));
    }

    @Test
    public void splashTakesTheSwitchesAndEndsTheSplashAdOnNoAd() throws Exception {
        backend();
        Activity_Splash splash = agree();
        waitFinishing(splash);
        assertTrue(Constant.REQUEST_AD_SWITCH);
        // With the shipped answers, the splash and native positions are on and full video is off.
        assertTrue(new ADUtils("GMSplashAd", splash).regex());
        assertTrue(new ADUtils("GMNativeAd", splash).regex());
        assertFalse(new ADUtils("GMFullVideoAd", splash).regex());
        Activity_Main main = follow(splash, Activity_Main.class);

        final boolean[] closed = new boolean[1];
        // The assertion comes straight after the constructor, so with no ad the callback has to
        // fire before the constructor returns.
        new Ad_Screen_Utils(main, true, new Ad_Screen_Utils.CQP() {
            @Override
            public void success(boolean isClose) {
                closed[0] = true;
            }
        });
        assertTrue("the full-screen ad answers no ad", closed[0]);

        // with native ads on, a dialog keeps its buttons idle for delayMillis while the feed ad loads
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // This direct click lands inside the delay and is ignored; the click through TestSupport
        // below is the one that closes main.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_right).performClick();
        assertFalse(main.isFinishing());
        click(dialog().findViewById(R.id.iv_right));
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchesComeFromTheBackendWhenNotYetAsked() throws Exception {
        // Status 1 turns a position off: the shipped 0 made GMNativeAd read true in the first
        // test, and this edit makes it read false below.
        backend("{\"positionKey\": \"GMNativeAd\", \"status\": 0}", "{\"positionKey\": \"GMNativeAd\", \"status\": 1}");
        Activity_Main main = home();
        // Before the switches arrive, the interstitial position reads as off.
        assertFalse(new ADUtils("GMInterstitialFullAd", main).regex());
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return Constant.REQUEST_AD_SWITCH;
            }
        }, "switches");
        assertTrue(new ADUtils("GMInterstitialFullAd", main).regex());
        assertFalse(new ADUtils("GMNativeAd", main).regex());
    }

    @Test
    public void stoppedAppShowsTheNoticeAndCloses() throws Exception {
        // Setting the app's data status to 1 makes the backend answer with the stop notice.
        backend("\"data\": {\"status\": 0", "\"data\": {\"status\": 1");
        Activity_Splash splash = agree();
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        }, "stop notice");
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.app_stop_info), shadowOf(notice).getMessage().toString());
        // Accepting closes the splash, marks the app as killed and starts nothing else.
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
        assertTrue(Constant.ISKILLAPP);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingAfterLongUseShowsTheSplashAd() throws Exception {
        backend();
        Activity_Splash splash = agree();
        waitFinishing(splash);
        follow(splash, Activity_Main.class);

        // First round: a short foreground stay moves time_Foreground below 179. Leaving then
        // resets it to 180 without starting an ad.
        inBackground(false);
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return Constant.time_Foreground < 179;
            }
        }, "foreground count");
        inBackground(true);
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return Constant.time_Foreground == 180;
            }
        }, "leaving");
        assertNull("a short use shows no ad", shadowOf(splash).getNextStartedActivity());

        inBackground(false);
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return Constant.time_Foreground < 180;
            }
        }, "foreground count");
        // Second round: setting the counter to 152 counts as 28 units of use, which is enough for
        // leaving to start AdSplashActivity.
        Constant.time_Foreground = 180 - 28;
        inBackground(true);
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, "splash ad");
        AdSplashActivity ad = follow(splash, AdSplashActivity.class);
        // With no ad to show, the ad screen is already finishing and b_isShow stays false.
        assertTrue(ad.isFinishing());
        assertFalse(Constant.b_isShow);
    }
}
