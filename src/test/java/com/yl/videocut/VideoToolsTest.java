/*
 * Runs the home page tools that need storage access and the multi-file picker. Each test resets
 * the device, registers ffmpeg-made samples in the media store, opens a tool by home card id or
 * grid tool name, and ticks picker positions. The concat job then starts from the picker; the
 * other tools lead to a screen that is edited with dispatched touches and saved. Results are
 * checked on the newest file in the works folder through ffprobe sizes, stream types and
 * durations. The first test drives the permission flow by hand, with all-files access off and the
 * runtime answer given directly; the last covers a failing command, cancelling, and the progress
 * dialog classes used on their own.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.videocut.cut.activity.Activity_Cut_Compress;
import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.ad.view.CustomCancelDialog;
import com.yl.videocut.cut.MyRxFFmpegSubscriber;
import com.yl.videocut.cut.activity.Activity_Cut_Pts;
import com.yl.videocut.cut.activity.Activity_Cut_Sizing;
import com.yl.videocut.cut.activity.Activity_Cut_Time;
import com.yl.videocut.cut.video.CutView;
import com.yl.videocut.scanner.activity.Activity_PhotoScan;
import com.yl.videocut.scanner.adapter.GridListAdapter;
import com.yl.videocut.utils.PermissionHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** Job 3, part 1: the picker, concat, size crop, time trim, speed and compress, from the home page. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    @Before
    public void setUp() {
        device();
    }

    @Test
    public void storageFlowAsksAllFilesAccessThenTheRuntimePermission() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Grants phone state so the check below can show that this permission alone passes while
        // storage does not.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Sets the all-files access app op to ignored, so storage counts as not granted even
        // though device() granted the runtime permissions.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Activity_Main main = home();
        // storage granted at run time still needs all-files access; the phone state doesn't
        assertFalse(PermissionHelp.isPermissionGranted(main));
        assertFalse(PermissionHelp.justCheckPermission(main, Manifest.permission.READ_EXTERNAL_STORAGE));
        assertTrue(PermissionHelp.justCheckPermission(main, Manifest.permission.READ_PHONE_STATE));
        // Denies write access so that, after all-files access is turned on, the app still has to
        // ask for it at run time.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the crop card shows a permission dialog whose confirm button opens the system's
        // all-files access page for this package.
        click(main, R.id.rl_v2);
        click(dialog().findViewById(R.id.iv_confirm));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:com.yl.videocut", settings.getDataString());
        // Turns the app op on and delivers the settings page's result, as when the user comes back
        // from it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        idle();

        // With all-files access on, the app requests only write access at run time.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Answering denied shows another dialog, whose confirm button opens the app details
        // settings page.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        click(dialog().findViewById(R.id.iv_confirm));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // A second tap on the card asks again; once granted, the picker opens with type "sizing".
        click(main, R.id.rl_v2);
        request = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("sizing", follow(main, Activity_PhotoScan.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void pickerKeepsToItsCountAndStripUnpicks() {
        // A media row with no path sits among the three real clips while the picker scans.
        FakeMediaProvider.add("video", null, "lost.mp4", 0);
        register("video", video("a"));
        register("video", video("b"));
        register("video", video("silent"));
        Activity_PhotoScan scan = openTool(R.id.rl_v1, Activity_PhotoScan.class);
        // The concat card's picker asks for exactly two videos.
        assertEquals("选择2个视频", ((TextView) scan.findViewById(R.id.tv_choose_num)).getText().toString());
        // With no positions, pick only waits for the scan, so start is tapped with nothing ticked
        // and refused with a toast.
        pick(scan);
        click(scan, R.id.iv_start);
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());

        // The third tick is refused with a toast, and the count held statically by GridListAdapter
        // stays at 2.
        pick(scan, 0, 1, 2);
        assertEquals("最多只能选择2个", ShadowToast.getTextOfLatestToast());
        assertEquals(2, GridListAdapter.check_count_current);
        RecyclerView strip = scan.findViewById(R.id.rv_addlist);
        assertEquals(2, strip.getAdapter().getItemCount());
        // Measuring and laying out the strip makes the RecyclerView create its item views; without
        // a layout there is no view holder to find.
        strip.measure(0, 0);
        strip.layout(0, 0, 320, 64);
        // The close button on a strip item unticks that file, lowering both the count and the
        // strip to 1.
        click(strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close));
        assertEquals(1, GridListAdapter.check_count_current);
        assertEquals(1, strip.getAdapter().getItemCount());
        // With one file left, start is refused with the two-video toast and no video is written.
        click(scan, R.id.iv_start);
        assertEquals("请先选择2个视频", ShadowToast.getTextOfLatestToast());
        assertEquals(0, works(0).length);
    }

    @Test
    public void concatJoinsTwoClipsAndKeepsAudioOnlyWhenBothHaveIt() {
        register("video", video("a"));
        register("video", video("b"));
        Activity_PhotoScan scan = openTool(R.id.rl_v1, Activity_PhotoScan.class);
        pick(scan, 0, 1);
        click(scan, R.id.iv_start);
        // The concat job starts straight from the picker, with no tool screen in between.
        assertEquals("拼接完成，可以在我的作品库查看", awaitJob());
        File joined = newest(0);
        // Two 2 s clips join to about 4 s, and both clips have sound, so an audio stream is kept.
        assertEquals(4.0, duration(joined), 0.3);
        assertEquals("video\naudio", probe(joined, "stream=codec_type"));

        // With the silent clip registered, the first two positions include it, so the joined
        // output must have no audio stream.
        register("video", video("silent"));
        scan = openTool(R.id.rl_v1, Activity_PhotoScan.class);
        pick(scan, 0, 1);
        click(scan, R.id.iv_start);
        assertEquals("拼接完成，可以在我的作品库查看", awaitJob());
        assertEquals("video", probe(newest(0), "stream=codec_type"));
    }

    @Test
    public void sizeCropCutsTheFramedPart() {
        register("video", video("a"));
        Activity_PhotoScan scan = openTool(R.id.rl_v2, Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        Activity_Cut_Sizing sizing = follow(scan, Activity_Cut_Sizing.class);
        // Calls the video view's prepared listener with a 160x120 player, as its own player would,
        // so the crop frame sizes itself to the video.
        shadowOf((android.widget.VideoView) sizing.findViewById(R.id.vv_play)).getOnPreparedListener().onPrepared(playerOfSize(160, 120));
        idle();
        CutView cut = sizing.findViewById(R.id.cv_video);
        int w = cut.getRectWidth(), h = cut.getRectHeight();
        assertTrue(w > 0 && h > 0);
        float left = sizing.findViewById(R.id.vv_play).getLeft(), top = sizing.findViewById(R.id.vv_play).getTop();
        // Drags from just inside the frame's top-left corner to its middle, moving that corner so
        // the frame covers the bottom-right quarter.
        drag(cut, left + 1, top + 1, left + w / 2f, top + h / 2f);
        // The cut array is left, top, right and bottom, checked to within 1 px.
        assertArrayEquals(new float[]{w / 2f, h / 2f, w, h}, cut.getCutArr(), 1f);

        assertEquals("裁剪完成，可以在我的作品库查看", save(sizing));
        // The bottom-right quarter of the 160x120 video gives 80x60.
        assertEquals("80,60", probe(newest(0), "stream=width,height").split("\n")[0]);
    }

    /**
     * Sends down, move and up at 0, 10 and 20 ms, then idles so the view's result is applied.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    @Test
    public void timeTrimKeepsTheChosenSpanUprightAndRefusesAnEmptyOne() {
        register("video", video("a"));
        Activity_PhotoScan scan = openTool(R.id.rl_v3, Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        Activity_Cut_Time trim = follow(scan, Activity_Cut_Time.class);
        View bar = trim.findViewById(R.id.bar);
        // Takes the thumb radius as a sixth of the bar's height and the track as the width between
        // the two thumb centres.
        float y = bar.getHeight() / 2f, r = bar.getHeight() / 6f, span = bar.getWidth() - 2 * r;
        // Moves the start thumb a third of the way along, keeping the last two thirds: of 2 s that
        // is 1.33 s, shown as 00:01 and checked as 1.34 s within 0.15.
        drag(bar, r, y, r + span / 3, y);
        assertEquals("00:01", ((TextView) trim.findViewById(R.id.tv_long_time)).getText().toString());
        assertEquals("裁剪完成，可以在我的作品库查看", save(trim));
        assertEquals(1.34, duration(newest(0)), 0.15);

        // Drags the end thumb from the right end to the same third, so the span is empty and
        // saving is refused with a toast.
        drag(bar, r + span, y, r + span / 3, y);
        click(trim, R.id.iv_save);
        assertEquals("视频长度不能为0！ ", ShadowToast.getTextOfLatestToast());

        // a phone's portrait clip: landscape frames stored with a quarter-turn flag
        register("video", video("portrait"));
        // The portrait sample holds 160x120 frames flagged with a 90 degree rotation; 120x160
        // output shows the turn was applied to the pixels.
        scan = openTool(R.id.rl_v3, Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        assertEquals("裁剪完成，可以在我的作品库查看", save(follow(scan, Activity_Cut_Time.class)));
        assertTrue(probe(newest(0), "stream=width,height").startsWith("120,160"));
    }

    @Test
    public void speedScalesVideoAndSoundAndSkipsSoundWhenThereIsNone() {
        register("video", video("a"));
        Activity_PhotoScan scan = openTool("视频变速", Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        Activity_Cut_Pts pts = follow(scan, Activity_Cut_Pts.class);
        // Without choosing a speed, the 2 s clip comes out at about 2.67 s, that is 2 / 0.75, with
        // sound still present.
        assertEquals("变速完成，可以在我的作品库查看", save(pts));
        File slow = newest(0);
        assertEquals(2.67, Double.parseDouble(probe(slow, "format=duration")), 0.15);
        assertEquals("video\naudio", probe(slow, "stream=codec_type"));

        // The tv5 option makes both streams about 0.67 s long, a third of the source.
        click(pts, R.id.tv5);
        assertEquals("变速完成，可以在我的作品库查看", save(pts));
        File fast = newest(0);
        for (String d : probe(fast, "stream=duration").split("\n")) assertEquals(0.67, Double.parseDouble(d), 0.1);

        register("video", video("silent"));
        scan = openTool("视频变速", Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        pts = follow(scan, Activity_Cut_Pts.class);
        // With the silent clip, tv4 gives about 1.0 s, half the source, and no audio stream is
        // added.
        click(pts, R.id.tv4);
        assertEquals("变速完成，可以在我的作品库查看", save(pts));
        assertEquals("video", probe(newest(0), "stream=codec_type"));
        assertEquals(1.0, duration(newest(0)), 0.15);
    }

    @Test
    public void compressWritesASmallerFile() {
        // Sample "b" is encoded at a high quality setting, so a compressed copy should be smaller.
        File source = register("video", video("b"));
        Activity_PhotoScan scan = openTool("视频压缩", Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        Activity_Cut_Compress compress = follow(scan, Activity_Cut_Compress.class);
        assertEquals("压缩完成，可以在我的作品库查看", save(compress));
        File out = newest(0);
        assertTrue(out.getName().endsWith(".mp4"));
        assertTrue(out.length() < source.length());
        assertEquals(2.0, duration(out), 0.15);
    }

    @Test
    public void cancelStopsTheJobAndAFailingCommandShowsError() throws Exception {
        File broken = new File(SAMPLES, "broken.mp4");
        // A text file under a video name, given a 2 s duration in the media store and player,
        // makes ffmpeg fail, so the progress dialog ends with the error text.
        Files.writeString(broken.toPath(), "not a video");
        FakeMediaProvider.add("video", broken.getAbsolutePath(), broken.getName(), 2000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity_PhotoScan scan = openTool("视频压缩", Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        Activity_Cut_Compress compress = follow(scan, Activity_Cut_Compress.class);
        assertEquals("压缩出错", save(compress));

        register("video", video("a"));
        scan = openTool("视频压缩", Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        compress = follow(scan, Activity_Cut_Compress.class);
        // The left button of the running job's progress dialog cancels it and shows the cancel
        // toast.
        click(compress, R.id.iv_save);
        confirm();
        click(dialog().findViewById(R.id.iv_left));
        assertEquals("压缩已取消", ShadowToast.getTextOfLatestToast());
        // Waits for the job's thread to stop, then checks that no mp4 was left in the works
        // folder.
        Thread.sleep(1500);
        idle();
        for (File f : works(0)) assertFalse(f.getName(), f.getName().endsWith(".mp4"));

        // a progress dialog built without a job type, and a dialog of the clip type
        MyRxFFmpegSubscriber untyped = new MyRxFFmpegSubscriber(compress);
        untyped.onProgress(40, 0);
        idle();
        assertEquals("进度 40%", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        // After finish, the dialog offers the "to works" button.
        untyped.onFinish();
        idle();
        click(dialog().findViewById(R.id.iv_to_works));
        // A cancel dialog of type "clip" shows its loading image.
        new CustomCancelDialog(compress, "clip", "正在处理", "", null).show();
        idle();
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.iv_load).getVisibility());
    }
}
