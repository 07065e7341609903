/*
 * Tests the first start and the main page. splash() builds a splash activity, records it in
 * TestSupport.SPLASHES so a later device() can cancel its timer, and idles the looper. The consent
 * tests read the consent dialog's text, call its link spans and buttons, and follow the activities
 * they start. Whether that dialog appears depends on the "open_no_first" flag in the app's shared
 * preferences. The last tests cover the tab bar's icons, its ignored repeat tap, the back key's
 * exit dialog, and two AppUtil helpers.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.click;
import static com.yl.videocut.TestSupport.dialog;
import static com.yl.videocut.TestSupport.follow;
import static com.yl.videocut.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.yl.videocut.app.Constant;
import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.main.Activity_Splash;
import com.yl.videocut.main.mine.Activity_Teamwork;
import com.yl.videocut.main.mine.Activity_WebView;
import com.yl.videocut.utils.AppUtil;
import com.yl.videocut.utils.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 and 2: the consent dialog of a first start, the main page's tabs and its back key. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Activity_Splash splash() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // The splash runs a once-a-second timer task; keeping it here lets the next test's
        // device() cancel it before it touches a newer app.
        TestSupport.SPLASHES.add(splash);
        // Lets the splash's posted work, such as showing the consent dialog, run before callers
        // look for it.
        idle();
        return splash;
    }

    @Test
    public void firstStartAsksConsentAndAgreeReachesMain() {
        Activity_Splash splash = splash();
        Dialog consent = dialog();
        TextView text = consent.findViewById(R.id.tv_sercurity);
        // All clickable spans in the consent text; their order follows their position in the text.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Characters 65 to 70 and 72 to 77 (end offsets 71 and 78 are exclusive) hold the two
        // bracketed titles; links[0] covers the agreement and links[1] the privacy policy, as the
        // activities they start show.
        assertEquals("《用户协议》", text.getText().subSequence(65, 71).toString());
        assertEquals("《隐私政策》", text.getText().subSequence(72, 78).toString());
        // Calls the span's handler directly instead of tapping text coordinates; the splash should
        // start the agreement screen.
        links[0].onClick(text);
        follow(splash, Activity_Teamwork.class);
        links[1].onClick(text);
        Activity_WebView privacy = follow(splash, Activity_WebView.class);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((android.webkit.WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Agreeing must hide the dialog and store the consent flag as true.
        click(consent.findViewById(R.id.iv_agree));
        assertFalse(consent.isShowing());
        assertTrue(SpManager.startRead(splash, Constant.SP_NAME).getBoolean("open_no_first", false));
        // The splash finishes some time after agreeing, so the looper runs until it does before
        // its start of the main activity is checked.
        TestSupport.waitFinishing(splash);
        follow(splash, Activity_Main.class);
    }

    @Test
    public void disagreeClosesTheAppAndAsksAgainNextTime() {
        Activity_Splash splash = splash();
        // Disagreeing finishes the splash without starting any activity.
        click(dialog().findViewById(R.id.iv_disagree));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Drops the old dismissed dialog, so the check below only passes if the new splash shows
        // its own dialog.
        ShadowDialog.reset();
        splash();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void laterStartSkipsConsent() {
        // Stores consent beforehand, as an earlier agreed start would have.
        SpManager.startWrite(org.robolectric.RuntimeEnvironment.getApplication(), Constant.SP_NAME)
                .putBoolean("open_no_first", true).commit();
        Activity_Splash splash = splash();
        // No dialog was created at all, not merely a hidden one.
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.waitFinishing(splash);
        follow(splash, Activity_Main.class);
    }

    @Test
    public void tabsSwitchWithTheirIconsAndBackAsksToExit() {
        // Builds the main activity directly, without the splash or the permission setup of other
        // tests.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        idle();
        ImageView local = main.findViewById(R.id.iv_local), works = main.findViewById(R.id.iv_private), setting = main.findViewById(R.id.iv_setting);
        androidx.viewpager2.widget.ViewPager2 pager = main.findViewById(R.id.viewPager);
        TestSupport.idle();
        // Runs the looper two seconds so the first tab tap is not within the ignored interval.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(works);
        // The works tab selects page 1, and its icon switches to the checked image while the local
        // tab's icon shows its unchecked image.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.image_video_clip_checked, shadowOf(works.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.image_video_play, shadowOf(local.getDrawable()).getCreatedFromResId());
        click(setting);
        // The settings tap comes right after the works tap, so it is ignored and the page stays at
        // 1.
        assertEquals("a second tap within jump_to is ignored", 1, pager.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(setting);
        // After two more seconds the same tap goes through, selecting page 2 with the checked
        // settings icon.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.image_setting_checked, shadowOf(setting.getDrawable()).getCreatedFromResId());

        // The back key does not finish at once; it shows a confirm dialog titled with the exit
        // question.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = dialog();
        assertEquals("确认退出？", ((TextView) exit.findViewById(R.id.tv_title)).getText().toString());
        click(exit.findViewById(R.id.iv_left));
        // The left button cancels: the activity keeps running.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog again = dialog();
        // A second back press builds a fresh dialog rather than reusing the dismissed one, and its
        // right button finishes the activity.
        assertNotSame(exit, again);
        click(again.findViewById(R.id.iv_right));
        assertTrue(main.isFinishing());
    }

    @Test
    public void networkTypeOnAWifiOnlyTabletAndTwoDecimalResults() {
        android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        // Removes the mobile network and connects Wi-Fi, as on a tablet with no mobile radio, so
        // connectStatuType must report "WIFI" without a mobile entry.
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", AppUtil.connectStatuType(org.robolectric.RuntimeEnvironment.getApplication()));
        // result2 formats to two decimals: "1.5" gives "1.50".
        assertEquals("1.50", AppUtil.result2("1.5"));
    }
}
