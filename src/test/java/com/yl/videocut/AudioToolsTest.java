/*
 * Drives Activity_ChooseAudio in both its modes and checks the files ffmpeg writes. The concat
 * test covers the two-pick minimum, the nine-pick cap and pick order. The background test follows
 * video pick, prompt, chooser and mixing, then measures streams, length, video frames and
 * loudness.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.*;
import static org.junit.Assert.*;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.videocut.cut.activity.Activity_VideoChangeBgAudio;
import com.yl.videocut.scanner.activity.Activity_PhotoScan;
import com.yl.videocut.utils.music.Activity_ChooseAudio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 3, the audio tools: audio concat and a video's background audio, both through Activity_ChooseAudio. */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {

    @Before
    public void setUp() {
        device();
    }

    /**
     * Scrolling and then idling lays the row out first, because findViewHolderForAdapterPosition
     * returns null for a position that is not laid out.
     */
    static void clickRow(Activity_ChooseAudio screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Runs ffmpeg's volumedetect over the file and pulls out the number after "max_volume:", so
     * "max_volume: -3.5 dB" gives -3.5. With no such line, the whole output reaches parseDouble
     * and it throws.
     */
    static double maxVolume(File f) {
        String out = run("ffmpeg", "-nostats", "-i", f.getPath(), "-af", "volumedetect", "-f", "null", "-");
        return Double.parseDouble(out.replaceAll("(?s).*max_volume: (\\S+) dB.*", "$1"));
    }

    @Test
    public void audioConcatJoinsThePicksUpToNine() {
        for (int i = 0; i < 9; i++) register("audio", audio("tone2", 2));
        register("audio", audio("tone1", 1));
        Activity_ChooseAudio screen = openTool("音频拼接", Activity_ChooseAudio.class);
        // Row 9 is the last registered, one-second tone; a single pick is refused by save.
        clickRow(screen, 9);
        click(screen, R.id.iv_save);
        assertEquals("请至少选择2个音频", ShadowToast.getTextOfLatestToast());
        // After row 9, rows 0 to 7 fill the nine picks, so the tap on row 8 only shows the cap
        // toast.
        for (int i = 0; i < 9; i++) clickRow(screen, i);
        assertEquals("最多只能选择9个", ShadowToast.getTextOfLatestToast());
        // Untapping rows 1 to 7 leaves row 9 as pick 1 and row 0 as pick 2, which the label on row
        // 0 shows.
        for (int i = 1; i < 8; i++) clickRow(screen, i);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(0);
        idle();
        assertEquals("2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check)).getText().toString());

        assertEquals("拼接完成，可以在我的作品库查看", save(screen));
        File mp3 = newest(1);
        assertTrue(mp3.getName().endsWith(".mp3"));
        // One second from row 9 plus two from row 0 gives 3 seconds, within 0.15.
        assertEquals(3.0, duration(mp3), 0.15);
    }

    @Test
    public void backgroundAudioAsksForATrackThenMixesItAtTheChosenVolumes() {
        File video = register("video", video("a"));
        register("audio", audio("tone3", 3));
        Activity_PhotoScan scan = openTool("背景音频", Activity_PhotoScan.class);
        pick(scan, 0);
        click(scan, R.id.iv_start);
        Activity_VideoChangeBgAudio screen = follow(scan, Activity_VideoChangeBgAudio.class);
        click(screen, R.id.iv_save);
        assertEquals("点击确定按钮去添加音频", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        confirm();
        Activity_ChooseAudio chooser = follow(screen, Activity_ChooseAudio.class);
        // Saving in background mode with nothing picked is refused.
        click(chooser, R.id.iv_save);
        assertEquals("请先选择音频", ShadowToast.getTextOfLatestToast());
        clickRow(chooser, 0);
        click(chooser, R.id.iv_save);
        returnTo(screen, chooser);

        assertEquals("添加音频完成，可以在我的作品库查看", save(screen));
        File mixed = newest(0);
        assertEquals("audio\nvideo", probe(mixed, "stream=codec_type"));
        assertEquals(2.0, duration(mixed), 0.15);
        // An infinite PSNR against the source video means its frames come through unchanged.
        assertEquals(Double.POSITIVE_INFINITY, psnr(mixed, "null", video, "null"), 0);
        assertTrue(String.valueOf(maxVolume(mixed)), maxVolume(mixed) > -40);

        ((SeekBar) screen.findViewById(R.id.seek_bar)).setProgress(0);
        ((SeekBar) screen.findViewById(R.id.seek_bar2)).setProgress(0);
        // With both seek bars at 0, the mixed track drops below -80 dB, near silence.
        assertEquals("添加音频完成，可以在我的作品库查看", save(screen));
        assertTrue(maxVolume(newest(0)) < -80);
    }
}
