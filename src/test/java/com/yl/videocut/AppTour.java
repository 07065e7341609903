/*
 * Saves PNG screenshots by measuring a view at its current size and drawing it into a bitmap; tour
 * calls this at each step of the first launch. A backend server with the shipped ad answers is
 * started when possible, and when its start fails the tour goes on without it.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.click;
import static com.yl.videocut.TestSupport.dialog;
import static com.yl.videocut.TestSupport.follow;
import static com.yl.videocut.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.main.Activity_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the app from MyApplication and Activity_Splash under Robolectric,
 * goes through the consent dialog to each main tab and saves a screenshot of each under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {
    static final File DIR = new File("target/screenshots");

    static void shot(View root, String name) {
        // Re-measures at exactly the current size, so the view's measured state is current before
        // it draws.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        // Math.max keeps both sides at least 1, since createBitmap rejects a zero width or height,
        // which a view that is not laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Dark grey fills whatever the view leaves transparent, so empty areas stand out in the
        // PNG.
        bitmap.eraseColor(Color.DKGRAY);
        root.draw(new Canvas(bitmap));
        DIR.mkdirs();
        File file = new File(DIR, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any write failure becomes an AssertionError, failing the test instead of leaving a
            // missing file unnoticed.
            throw new AssertionError(e);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }

    static void shot(Activity activity, String name) {
        idle();
        shot(activity.getWindow().getDecorView(), name);
    }

    @Test
    public void tour() throws Exception {
        // backend stays null when start throws, which also skips the stop at the end.
        BackendServer backend = null;
        try {
            backend = BackendServer.start(Paths.get("stubs/backend/ads.json"));
        } catch (IOException e) {
            System.out.println("backend stand-in not started (port 80 needs root), the app takes its offline path: " + e);
        }
        Activity_Splash splash = StartTest.splash();
        shot(splash, "1-splash");
        Dialog consent = dialog();
        shot(consent.getWindow().getDecorView(), "2-consent");
        click(consent.findViewById(R.id.iv_agree));
        TestSupport.waitFinishing(splash);
        Activity_Main main = follow(splash, Activity_Main.class);
        shot(main, "3-home");
        // Advances the main looper's clock by two seconds, running every delayed task that falls
        // due, before the next tab is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(main, R.id.iv_private);
        shot(main, "4-works");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(main, R.id.iv_setting);
        shot(main, "5-settings");
        if (backend != null) backend.stop();
    }
}
