/*
 * Drives the main activity's settings tab under Robolectric. settings() builds the home screen,
 * runs the main looper two seconds and taps the settings icon; each test then taps entries and
 * checks the started intents, dialogs and toasts. feedback() submits text through the feedback
 * dialog and blocks until a toast appears, so the assertions that follow read the answer to that
 * submission. The backend field is set only by the feedback test and is stopped after every test,
 * so a server never carries over into the next one.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import backend.BackendServer;

import com.yl.videocut.app.Constant;
import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.main.mine.Activity_Teamwork;
import com.yl.videocut.main.mine.Activity_WebView;
import com.yl.videocut.utils.SpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Job 5: the settings tab's entries, feedback against the backend stand-in included. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Stays null in every test but the feedback one, which is why the teardown checks it before
     * stopping.
     */
    BackendServer backend;

    @org.junit.Before
    public void setUp() {
        // Resets the static device state (permissions, storage, ad switches, media rows, earlier
        // splash timers) that an earlier test may have changed.
        device();
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    static Activity_Main settings() {
        Activity_Main main = home();
        // Runs the looper two seconds before the first tab tap, as the tab test does, because a
        // tab tap that comes too soon is ignored.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(main, R.id.iv_setting);
        return main;
    }

    static void feedback(Activity_Main main, String text) {
        // Clears earlier toasts so the wait below ends only on the toast for this submission, not
        // on one left from a previous call.
        ShadowToast.reset();
        click(main, R.id.rl_feedback);
        ((EditText) dialog().findViewById(R.id.et_input)).setText(text);
        confirm();
        // Polls with waitUntil, which runs the looper between checks and fails after a minute if
        // the request never answers.
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, "feedback answer");
    }

    @Test
    public void policyPagesAndPermissionManagement() {
        Activity_Main main = settings();
        click(main, R.id.rl_privacy);
        Activity_WebView privacy = follow(main, Activity_WebView.class);
        // The privacy entry opens the web view with type "assets", while the agreement entry opens
        // Activity_Teamwork, whose web view must have loaded the bundled agreement page.
        assertEquals("assets", privacy.getIntent().getStringExtra("type"));
        click(main, R.id.rl_agreement);
        Activity_Teamwork agreement = follow(main, Activity_Teamwork.class);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(main, R.id.rl_permission);
        // The left button only closes the dialog: nothing is started.
        click(dialog().findViewById(R.id.iv_left));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.rl_permission);
        // The right button opens the system's app details page for this package, where permissions
        // are managed.
        click(dialog().findViewById(R.id.iv_right));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.yl.videocut", details.getData().toString());
    }

    @Test
    public void revokingConsentClosesTheAppAndTheNextStartAsksAgain() {
        // Sets the consent flag first, so the splash showing the consent text afterwards proves
        // that revoking cleared it.
        SpManager.startWrite(org.robolectric.RuntimeEnvironment.getApplication(), Constant.SP_NAME).putBoolean("open_no_first", true).commit();
        Activity_Main main = settings();
        click(main, R.id.rl_revoke);
        click(dialog().findViewById(R.id.iv_left));
        assertTrue(main.isFinishing());
        // Forgets the revoke dialog, so dialog() below can only return a dialog shown by the new
        // splash.
        ShadowDialog.reset();
        StartTest.splash();
        // tv_sercurity exists only in the consent dialog, so finding it shows consent is asked
        // again.
        assertTrue(dialog().findViewById(R.id.tv_sercurity) != null);
    }

    @Test
    public void feedbackShowsTheBackendsAnswer() throws Exception {
        Activity_Main main = settings();
        // No server has been started yet, so the submission fails and the network-failure toast
        // shows.
        feedback(main, "no server");
        assertEquals("提交失败，请检查网络", ShadowToast.getTextOfLatestToast());

        backend = BackendServer.start(Paths.get("stubs/backend/ads.json"));
        // Empty text is refused with its own toast; the server's list holding only the later text
        // shows that it never sent the empty one.
        feedback(main, "");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        feedback(main, "导出更快一些");
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // backend.feedback() lists the texts the server received, in order.
        assertEquals(java.util.List.of("导出更快一些"), backend.feedback());
    }
}
