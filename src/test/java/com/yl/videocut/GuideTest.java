/*
 * Checks the guide flow when GUIDE_SHOW is on and open_no_first is already stored. The first
 * splash leads to Activity_Guide, whose start button stores no_open_guide and opens Activity_Main.
 * The next splash then goes straight to Activity_Main.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.*;
import static org.junit.Assert.*;

import androidx.viewpager2.widget.ViewPager2;

import com.yl.videocut.app.Constant;
import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.main.Activity_Splash;
import com.yl.videocut.main.activity.Activity_Guide;
import com.yl.videocut.utils.SpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the guide pages, shown once when Constant.GUIDE_SHOW is set. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @After
    public void tearDown() {
        // GUIDE_SHOW is static, so it is reset here to keep it from leaking into later tests in
        // the same JVM.
        Constant.GUIDE_SHOW = false;
    }

    @Test
    public void guideShowsOnceWhenEnabled() {
        Constant.GUIDE_SHOW = true;
        SpManager.startWrite(RuntimeEnvironment.getApplication(), Constant.SP_NAME).putBoolean("open_no_first", true).commit();
        Activity_Splash splash = StartTest.splash();
        waitFinishing(splash);
        Activity_Guide guide = follow(splash, Activity_Guide.class);
        ((ViewPager2) guide.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        idle();
        // The start button is tapped after jumping to index 2, the third page, without animation.
        click(guide, R.id.tv_start);
        assertTrue(SpManager.startRead(guide, Constant.SP_NAME).getBoolean("no_open_guide", false));
        assertTrue(guide.isFinishing());
        follow(guide, Activity_Main.class);

        splash = StartTest.splash();
        waitFinishing(splash);
        follow(splash, Activity_Main.class);
    }
}
