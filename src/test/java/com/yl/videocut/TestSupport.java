package com.yl.videocut;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.videocut.app.Constant;
import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.scanner.activity.Activity_PhotoScan;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Sample media made with Debian's ffmpeg, and the device parts (media store, metadata, player, storage) set from them. */
public final class TestSupport {
    static final File SAMPLES = new File("target/samples");

    /** A 2 s clip: "a" 160x120 with sound, "b" 160x120 other pattern in high quality with sound, "silent" 160x120 without sound. */
    static File video(String name) {
        File f = new File(SAMPLES, name + ".mp4");
        String src = name.equals("b") ? "testsrc2" : "testsrc";
        if (!f.exists()) {
            if (name.equals("portrait")) {
                ffmpeg("-i", video("a").getPath(), "-c", "copy", "-metadata:s:v:0", "rotate=90", f.getPath());
            } else if (name.equals("silent")) {
                ffmpeg("-f", "lavfi", "-i", src + "=size=160x120:rate=25:duration=2", "-pix_fmt", "yuv420p", f.getPath());
            } else {
                ffmpeg("-f", "lavfi", "-i", src + "=size=160x120:rate=25:duration=2", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                        "-pix_fmt", "yuv420p", "-crf", name.equals("b") ? "12" : "23", "-shortest", f.getPath());
            }
        }
        return f;
    }

    static File audio(String name, int seconds) {
        File f = new File(SAMPLES, name + ".mp3");
        if (!f.exists()) ffmpeg("-f", "lavfi", "-i", "sine=frequency=" + (300 + 100 * seconds) + ":duration=" + seconds, f.getPath());
        return f;
    }

    static File image() {
        File f = new File(SAMPLES, "picture.png");
        if (!f.exists()) ffmpeg("-f", "lavfi", "-i", "testsrc=size=200x100:duration=1", "-frames:v", "1", f.getPath());
        return f;
    }

    static String run(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            assertTrue(out, p.waitFor() == 0);
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void ffmpeg(String... args) {
        SAMPLES.mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        run(cmd.toArray(new String[0]));
    }

    /** ffprobe's value(s) for one entry, e.g. probe(f, "stream=codec_type") or probe(f, "format=duration"). */
    static String probe(File f, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", f.getPath());
    }

    static double duration(File f) {
        return Double.parseDouble(probe(f, "format=duration"));
    }

    /** Splash screens of earlier tests: their once-a-second timers would outlive their test's app. */
    static final List<Activity> SPLASHES = new ArrayList<>();

    /** Storage mounted and granted, all-files access on, the media store in place, a validated network, no ad switches yet. */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        for (Activity splash : SPLASHES) {
            java.util.TimerTask task = ReflectionHelpers.getField(splash, "task");
            if (task != null) task.cancel();
        }
        SPLASHES.clear();
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // FileProvider keeps the roots of the first test's storage in a static cache
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        FakeMediaProvider.ROWS.clear();
        Constant.REQUEST_AD_SWITCH = false;
        Constant.ADVERTISING_CSJ = true;
        Constant.GMSplashAd = Constant.GMNativeAd = Constant.GMInterstitialFullAd = Constant.GMFullVideoAd = true;
        Constant.GMRewardAd = Constant.GMDrawAd = Constant.GMBannerAd = true;
        Constant.b_isShow = false;
        Constant.time_Foreground = 180;
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
    }

    /** Puts a sample in the device's media store, with what the retriever, extractor and player read of it. */
    static File register(String kind, File f) {
        String path = f.getAbsolutePath();
        boolean isImage = kind.equals("images");
        long ms = isImage ? 0 : Math.round(duration(f) * 1000);
        FakeMediaProvider.add(kind, path, f.getName(), ms);
        if (isImage) return f;
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, probe(f, "format=bit_rate"));
        boolean hasAudio = probe(f, "stream=codec_type").contains("audio");
        if (kind.equals("video")) {
            String[] size = probe(f, "stream=width,height").trim().split(",");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
            String rotation = probe(f, "stream_side_data=rotation").trim();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation.isEmpty() ? "0" : rotation);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 160, 120), new byte[0]);
        }
        if (hasAudio) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), new byte[0]);
        }
        for (String source : new String[]{path, Uri.fromFile(f).toString()}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        }
        return f;
    }

    /** A prepared player reporting the given video size, as a video view's own player would. */
    static MediaPlayer playerOfSize(int width, int height) {
        MediaPlayer mp = new MediaPlayer();
        ReflectionHelpers.setField(shadowOf(mp), "videoWidth", width);
        ReflectionHelpers.setField(shadowOf(mp), "videoHeight", height);
        return mp;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (ffmpeg and scans run on their own threads). */
    static void waitFinishing(final Activity activity) {
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.isFinishing();
            }
        }, activity.getClass().getSimpleName() + " to end");
    }

    static void waitUntil(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The latest dialog, once its buttons answer (they wait Constant.delayMillis while native ads are on). */
    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.delayMillis + 100));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the right-hand (confirm) button of the latest dialog. */
    static void confirm() {
        click(dialog().findViewById(R.id.iv_right));
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        T next = (T) Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return next;
    }

    static final List<String> TOOLS = Arrays.asList("音频提取", "视频变速", "视频压缩", "图转视频", "音频拼接", "视频旋转",
            "背景音频", "视频倒放", "视频镜像", "视频水印", "提取视频", "转GIF");

    static Activity_Main home() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        idle();
        return main;
    }

    /** Taps a home card (by id) or a grid tool (by name) and follows the storage permission flow to the screen it opens. */
    static <T extends Activity> T openTool(Object cardOrTool, Class<T> screen) {
        Activity_Main main = home();
        if (cardOrTool instanceof Integer) {
            click(main, (Integer) cardOrTool);
        } else {
            RecyclerView grid = main.findViewById(R.id.recycler_view);
            click(grid.findViewHolderForAdapterPosition(TOOLS.indexOf(cardOrTool)).itemView);
        }
        return follow(main, screen);
    }

    /** Waits for the picker's scan, then ticks the given grid positions (newest file first). */
    static void pick(Activity_PhotoScan scan, int... positions) {
        GridView grid = scan.findViewById(R.id.main_grid);
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return grid.getAdapter() != null;
            }
        }, "media scan");
        for (int p : positions) {
            click(grid.getAdapter().getView(p, null, grid).findViewById(R.id.iv_photo_scan_check));
        }
    }

    /** Confirms the save dialog of a tool screen and waits for ffmpeg; returns the progress dialog's last text. */
    static String save(Activity screen) {
        click(screen, R.id.iv_save);
        confirm();
        return awaitJob();
    }

    static String awaitJob() {
        TextView content = dialog().findViewById(R.id.tv_content);
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return content.getText().toString().matches(".*(完成|出错).*");
            }
        }, "ffmpeg");
        return content.getText().toString();
    }

    /** The newest file in the app's works folder of one kind (0 video, 1 audio, 2 gif). */
    static File newest(int type) {
        File[] files = works(type);
        assertTrue("no output", files.length > 0);
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files[0];
    }

    /** Hands the child's result back to the parent that started it for a result. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** ffmpeg's average PSNR of a's frames against b's, after each goes through its filter ("null" for none). */
    static double psnr(File a, String filterA, File b, String filterB) {
        String out = run("ffmpeg", "-v", "info", "-nostats", "-i", a.getPath(), "-i", b.getPath(), "-lavfi",
                "[0:v]" + filterA + "[a];[1:v]" + filterB + "[b];[a][b]psnr", "-f", "null", "-");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("average:(\\S+)").matcher(out);
        assertTrue(out, m.find());
        return m.group(1).equals("inf") ? Double.POSITIVE_INFINITY : Double.parseDouble(m.group(1));
    }

    /** Files of one kind in the app's works folder (0 video, 1 audio, 2 gif). */
    static File[] works(int type) {
        File[] files = new File(com.yl.videocut.utils.FileUtil.getAppNamePath(RuntimeEnvironment.getApplication(), type)).listFiles();
        return files == null ? new File[0] : files;
    }
}
