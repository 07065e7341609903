/*
 * Robolectric tests for the works library. work() copies sample media into a works folder for one
 * kind, with a set modification time, and a list screen is built over those files. list(), title()
 * and menu() then read its rows or open a row's popup for the test to tap. The tests cover the
 * main screen's links to the three lists, video rename, share and delete, an audio cover picked
 * from the pictures, and the GIF grid's filtering and large view.
 */
package com.yl.videocut;

import static com.yl.videocut.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.videocut.main.Activity_Main;
import com.yl.videocut.scanner.activity.Activity_PhotoScan;
import com.yl.videocut.works.activity.Activity_AudioScan;
import com.yl.videocut.works.activity.Activity_Photo_Works;
import com.yl.videocut.works.activity.Activity_VideoSacn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Job 4: the works library and its video, audio and GIF lists. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    @Before
    public void setUp() {
        device();
    }

    /** Copies a sample into the works folder of one kind under the given name, modified at the given second. */
    static File work(File sample, int type, String name, long second) throws Exception {
        // The tests use kind 0 with the video list, 1 with the audio list and 2 with the GIF grid.
        // Files.copy without REPLACE_EXISTING throws if the name is taken, so each name is used
        // once per folder.
        File f = new File(com.yl.videocut.utils.FileUtil.getAppNamePath(RuntimeEnvironment.getApplication(), type), name);
        Files.copy(sample.toPath(), f.toPath());
        // The value is in milliseconds, so second 2000 becomes 2,000,000; the video test relies on
        // this to put recent.mp4 (2000) above old.mp4 (1000).
        f.setLastModified(second * 1000);
        return f;
    }

    static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Callers read counts and rows right after this, so idle() runs first to let pending work
        // fill the list.
        idle();
        return list;
    }

    static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen or this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens the row's menu and taps its given row (rl1..rl4). */
    static PopupWindow menu(RecyclerView list, int position) {
        // Only the menu is opened here; callers tap rl1 to rl4 themselves on the returned popup's
        // content view.
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_more_h));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The video test calls this three times after one menu tap, so a refused name must leave the
     * dialog up for the next try.
     */
    static void rename(String name) {
        ((EditText) dialog().findViewById(R.id.et_input)).setText(name);
        confirm();
    }

    @Test
    public void libraryTabOpensTheThreeLists() {
        Activity_Main main = home();
        // Advancing the main looper two seconds lets tasks posted with delays up to that run
        // before the first tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(main, R.id.iv_private);
        click(main, R.id.rl_video);
        follow(main, Activity_VideoSacn.class);
        click(main, R.id.rl_audio);
        follow(main, Activity_AudioScan.class);
        click(main, R.id.rl_gif);
        assertEquals("cut_photo", follow(main, Activity_Photo_Works.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void videoWorksOpenRenameShareAndDelete() throws Exception {
        File old = work(video("a"), 0, "old.mp4", 1000);
        File recent = work(video("a"), 0, "recent.mp4", 2000);
        // An mp3 also sits in the video folder, so the count of 2 shows the video list leaves it
        // out.
        work(audio("tone1", 1), 0, "other.mp3", 3000);
        Activity_VideoSacn screen = Robolectric.buildActivity(Activity_VideoSacn.class).setup().get();
        RecyclerView list = list(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("recent.mp4", title(list, 0));

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The expected address is the provider authority, external/, the encoded name of the
        // folder two levels above the file, then video/recent.mp4.
        assertEquals("content://com.yl.videocut.provider/external/" + Uri.encode(recent.getParentFile().getParentFile().getName()) + "/video/recent.mp4",
                open.getData().toString());

        PopupWindow popup = menu(list, 0);
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.rl4).getVisibility());
        click(popup.getContentView().findViewById(R.id.rl1));
        rename("");
        assertEquals("文件名称不能为空！", ShadowToast.getTextOfLatestToast());
        // The bare name old must clash with old.mp4, so the extension is added before the
        // existence check.
        rename("old");
        assertEquals("文件名称已存在，请重新输入", ShadowToast.getTextOfLatestToast());
        rename("holiday");
        assertFalse(recent.exists());
        assertTrue(new File(recent.getParent(), "holiday.mp4").exists());
        assertEquals("holiday.mp4", title(list, 0));

        // Robolectric's retriever has no metadata for a path unless it is added, so this gives
        // old.mp4 a MIME type for the share step.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(old.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4").addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = "com.example.share";
        target.activityInfo.name = "Share";
        // Robolectric's package manager resolves no intent by default; this target lets a
        // video/mp4 ACTION_SEND find a handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, target);
        click(menu(list, 1).getContentView().findViewById(R.id.rl2));
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("old.mp4"));

        // Each pass deletes row 0 and confirms: first holiday.mp4, then old.mp4 once it moves up,
        // leaving the list empty.
        for (int i = 0; i < 2; i++) {
            click(menu(list, 0).getContentView().findViewById(R.id.rl3));
            confirm();
        }
        assertFalse(old.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void audioWorksSetACoverPickedFromThePictures() throws Exception {
        work(audio("tone2", 2), 1, "song.mp3", 1000);
        register("images", image());
        Activity_AudioScan screen = Robolectric.buildActivity(Activity_AudioScan.class).setup().get();
        RecyclerView list = list(screen);
        assertEquals("song.mp3", title(list, 0));
        PopupWindow popup = menu(list, 0);
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.rl4).getVisibility());
        click(popup.getContentView().findViewById(R.id.rl4));
        Activity_PhotoScan picker = follow(screen, Activity_PhotoScan.class);
        assertEquals("选择封面", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        pick(picker, 0);
        click(picker, R.id.iv_start);
        returnTo(screen, picker);
        // The success toast is polled for rather than checked once, since it may arrive after the
        // return to this screen.
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "封面设置成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }, "cover");
        File song = works(1)[0];
        assertEquals("song.mp3", song.getName());
        // The file keeps its name but gains a video stream beside its audio, which holds the
        // cover; a count of 1 means no second copy is left.
        assertEquals("audio\nvideo", probe(song, "stream=codec_type"));
        assertEquals(1, works(1).length);
    }

    @Test
    public void gifWorksShowOnlyGifsAndOpenLarge() throws Exception {
        File gif = new File(SAMPLES, "clip.gif");
        // The GIF is made once from half a second of sample a and reused on later runs.
        if (!gif.exists()) ffmpeg("-i", video("a").getPath(), "-t", "0.5", gif.getPath());
        work(gif, 2, "clip.gif", 1000);
        // An mp4 in the GIF folder must not be listed, so the grid count is 1.
        work(video("a"), 2, "clip.mp4", 2000);
        Activity_Photo_Works screen = Robolectric.buildActivity(Activity_Photo_Works.class).setup().get();
        idle();
        GridView grid = screen.findViewById(R.id.main_grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data).getVisibility());
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo));
        assertTrue(dialog().isShowing());
        assertTrue(dialog().getWindow().getDecorView().findViewById(android.R.id.content) != null);
        // The dialog's first content child being an ImageView shows that the GIF opens in a large
        // picture view.
        assertTrue(((android.view.ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
    }
}
