/*
 * Runs the one-clip grid tools end to end. setUp resets the device and registers sample "a" as a
 * video in the media store. pickFirst opens a tool from the home grid, ticks grid position 0 and
 * taps start; each test then follows to the tool's screen (the mirror tool stays on the picker),
 * saves, waits for the ffmpeg job's final dialog text and checks the newest file in the works
 * folder with ffprobe or PSNR. A PSNR above 35 dB against the source passed through a filter shows
 * the output matches that transform, and one below 25 dB shows it differs from the untouched
 * source.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.yl.videocut.cut.activity.Activity_GainAudio;
import com.yl.videocut.cut.activity.Activity_GainVideo;
import com.yl.videocut.cut.activity.Activity_Photo2Video;
import com.yl.videocut.cut.activity.Activity_Video2Gif;
import com.yl.videocut.cut.activity.Activity_VideoAddWatermark;
import com.yl.videocut.cut.activity.Activity_VideoRotation;
import com.yl.videocut.cut.activity.Activity_VideoUpend;
import com.yl.videocut.scanner.activity.Activity_PhotoScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 3, part 2: audio extract, video without audio, mirror, rotation, reverse, GIF, watermark, image to video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTools2Test {
    /**
     * The registered 160x120 clip, used as the reference for each PSNR comparison.
     */
    File source;

    @Before
    public void setUp() {
        device();
        // register also feeds the clip's duration, size, rotation and tracks to the shadowed
        // retriever, extractor and player that the screens read.
        source = register("video", video("a"));
    }

    /** Opens a grid tool, picks the first file and taps start. */
    static Activity_PhotoScan pickFirst(String tool) {
        // openTool follows the storage permission flow from the home page to the picker.
        Activity_PhotoScan scan = openTool(tool, Activity_PhotoScan.class);
        // pick waits for the picker's media scan before ticking position 0.
        pick(scan, 0);
        click(scan, R.id.iv_start);
        return scan;
    }

    @Test
    public void audioExtractWritesAnMp3() {
        // Starting from the picker opens the audio extract screen for the picked clip.
        Activity_GainAudio screen = follow(pickFirst("音频提取"), Activity_GainAudio.class);
        assertEquals("提取完成，可以在我的作品库查看", save(screen));
        // Type 1 is the audio works folder.
        File mp3 = newest(1);
        assertTrue(mp3.getName().endsWith(".mp3"));
        // A single audio stream: the video was dropped.
        assertEquals("audio", probe(mp3, "stream=codec_type"));
        // The "to works" button of the finished dialog opens the audio works list.
        click(dialog().findViewById(R.id.iv_to_works));
        follow(screen, com.yl.videocut.works.activity.Activity_AudioScan.class);
    }

    @Test
    public void videoWithoutAudioCopiesThePicture() {
        Activity_GainVideo screen = follow(pickFirst("提取视频"), Activity_GainVideo.class);
        assertEquals("提取完成，可以在我的作品库查看", save(screen));
        File out = newest(0);
        // Only a video stream is left.
        assertEquals("video", probe(out, "stream=codec_type"));
        // An infinite PSNR means the decoded frames are identical to the source's, so the picture
        // was kept unchanged.
        assertEquals(Double.POSITIVE_INFINITY, psnr(out, "null", source, "null"), 0);
    }

    @Test
    public void mirrorFlipsTheFrames() {
        Activity_PhotoScan scan = pickFirst("视频镜像");
        // The mirror tool has no screen of its own: the picker itself asks for confirmation and
        // runs the job.
        assertEquals("确定转换镜像视频？", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        confirm();
        assertEquals("镜像转换完成，可以在我的作品库查看", awaitJob());
        File out = newest(0);
        // Close to the horizontally flipped source, and far from the unflipped one.
        assertTrue(psnr(out, "null", source, "hflip") > 35);
        assertTrue(psnr(out, "null", source, "null") < 25);
        click(dialog().findViewById(R.id.iv_to_works));
        follow(scan, com.yl.videocut.works.activity.Activity_VideoSacn.class);
    }

    @Test
    public void rotationTurnsTheFramesAQuarter() {
        Activity_VideoRotation screen = follow(pickFirst("视频旋转"), Activity_VideoRotation.class);
        assertEquals("视频旋转", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("保存完成，可以在我的作品库查看", save(screen));
        File out = newest(0);
        // The 160x120 source comes out 120x160; the first line is the video stream's size.
        assertEquals("120,160", probe(out, "stream=width,height").split("\n")[0]);
        // transpose=1 turns the source a quarter clockwise; a high PSNR shows the output was
        // turned the same way.
        assertTrue(psnr(out, "null", source, "transpose=1") > 35);
    }

    @Test
    public void reverseRunsTheClipBackwards() {
        Activity_VideoUpend screen = follow(pickFirst("视频倒放"), Activity_VideoUpend.class);
        assertEquals("倒放完成，可以在我的作品库查看", save(screen));
        File out = newest(0);
        // Both streams are kept when reversing.
        assertEquals("video\naudio", probe(out, "stream=codec_type"));
        // Matches the source's frames played in reverse order.
        assertTrue(psnr(out, "null", source, "reverse") > 35);
    }

    @Test
    public void gifGoesToTheGifWorks() {
        Activity_Video2Gif screen = follow(pickFirst("转GIF"), Activity_Video2Gif.class);
        assertEquals("转换完成，可以在我的作品库查看", save(screen));
        // Type 2 is the GIF works folder.
        File gif = newest(2);
        assertTrue(gif.getName().endsWith(".gif"));
        assertEquals("gif", probe(gif, "stream=codec_name"));
        click(dialog().findViewById(R.id.iv_to_works));
        // The GIF works page is opened with type "cut_photo".
        assertEquals("cut_photo", follow(screen, com.yl.videocut.works.activity.Activity_Photo_Works.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void watermarkAsksForAPictureThenOverlaysIt() {
        // The picture put in the media store here is what the watermark picker lists.
        register("images", image());
        Activity_VideoAddWatermark screen = follow(pickFirst("视频水印"), Activity_VideoAddWatermark.class);
        // The first save asks for a picture instead of saving.
        click(screen, R.id.iv_save);
        assertEquals("点击确定按钮去添加图片水印", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        confirm();
        Activity_PhotoScan picker = follow(screen, Activity_PhotoScan.class);
        assertEquals("选择图片", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        pick(picker, 0);
        click(picker, R.id.iv_start);
        // Hands the picked picture back to the watermark screen as the picker's result; only then
        // does the next save write the video.
        returnTo(screen, picker);

        assertEquals("添加完成，可以在我的作品库查看", save(screen));
        File out = newest(0);
        // 160 px wide video: the mark is 160/7 = 22 px wide and, for a 200x100 picture, 11 px high, at 15,15
        assertTrue(psnr(out, "crop=20:9:16:16", source, "crop=20:9:16:16") < 20);
        // A 40x40 area at 110,70 lies well away from the mark, so it must still match the source.
        assertTrue(psnr(out, "crop=40:40:110:70", source, "crop=40:40:110:70") > 30);
    }

    @Test
    public void imageBecomesAFiveSecondVideo() {
        register("images", image());
        Activity_Photo2Video screen = follow(pickFirst("图转视频"), Activity_Photo2Video.class);
        assertEquals("转视频完成，可以在我的作品库查看", save(screen));
        File out = newest(0);
        // The video keeps the picture's 200x100 size.
        assertEquals("200,100", probe(out, "stream=width,height"));
        // The still picture becomes a 5 s video, within 0.1 s.
        assertEquals(5.0, duration(out), 0.1);
    }
}
