/*
 * Drives the publish flow end to end under Robolectric with a paused main looper. Each test opens
 * PublishActivity from the main screen's publish tab and fills in category, topics, place,
 * pictures or a video through the screens it starts for results. It then presses publish and
 * checks the post the stub server's store received and how the feed shows it. Screens started for
 * a result are launched by hand from the recorded intent, and their results are fed back through
 * answer, so opened and answer go in pairs, with asked holding the intent between them. A fake
 * MediaStore provider serves the picker's rows from two static lists.
 */
package com.hd.chinesesocial.publish;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.Location.LocationBean;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.stubserver.Posts;
import com.hd.stubserver.Store;
import com.hd.stubserver.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Publishing a post with text, pictures or a video, from the main screen's publish button. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PublishJobsTest {
    /** The device's MediaStore: rows of {title, path, date, mime type, duration}. */
    public static class Media extends ContentProvider {
        /**
         * Picture rows as {title, path, date, mime type, duration}. The list is static so the
         * provider instance Robolectric creates and the test read the same rows, and setUp empties
         * it before each test.
         */
        public static final List<Object[]> images = new ArrayList<>();
        /**
         * Video rows in the same shape; only queries whose Uri path contains "video" see them.
         */
        static final List<Object[]> videos = new ArrayList<>();

        /**
         * Builds a fresh cursor with the columns the picker reads. The selection text itself is
         * not parsed; when selection arguments are given, a row is kept only if its mime type is
         * among them. The _id is the running row count plus one, so ids go 1, 2, 3. The _size is
         * read from the file on disk, so a path with no file gives 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "_data", "date_modified", "mime_type", "duration", "_size"});
            for (Object[] row : uri.getPath().contains("video") ? videos : images) {
                if (args == null || java.util.Arrays.asList(args).contains(row[3])) {
                    c.addRow(new Object[]{c.getCount() + 1, row[0], row[1], row[2], row[3], row[4], new File((String) row[1]).length()});
                }
            }
            return c;
        }

        /**
         * The remaining operations do nothing; onCreate returns true so the provider counts as
         * started.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Store store;
    private User me;
    private MainActivity main;
    private PublishActivity publish;
    /**
     * The app's external files folder, where the helpers write test media; paths under it go into
     * the Media rows.
     */
    private final File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);

    /**
     * Order matters. The FileProvider cache is cleared first, then the user signs in and goes
     * online. The camera permission lets TakeMediaActivity start a camera, and the provider is
     * registered before any screen can query it. Text is typed last, so a publish press is not
     * refused for empty content.
     */
    @Before
    public void setUp() throws Exception {
        forgetFileProviderFolders();
        store = AppTestSupport.server().store();
        me = AppTestSupport.logIn(AppTestSupport.server());
        AppTestSupport.online(me, 22.54, 114.06);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LocationBean here = new LocationBean();
        here.city = "深圳";
        here.latitude = 22.54;
        here.longitude = 114.06;
        // The app's current location; its city is the one the text post is expected to carry.
        ChineseSocialApplication.aMapLocation = here;
        Media.images.clear();
        Media.videos.clear();
        // Registered under the "media" authority, MediaStore's own, so the app's MediaStore
        // queries reach Media.
        Robolectric.buildContentProvider(Media.class).create("media");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_publish).performClick();
        // Waits up to 3 s for the screen the publish tab started and builds it from that intent.
        publish = (PublishActivity) launch(nextStarted(3000)).get();
        ((EditText) publish.findViewById(R.id.inputcontent)).setText("今天天气真好");
    }

    /** The feed's answers after a post reach this test's main looper, not the next test's set-up. */
    @org.junit.After
    public void settleAnswers() {
        // Runs after every test, including failing ones.
        AppTestSupport.settle();
    }

    /**
     * FileProvider keeps the folders of its first use for good, but each test has its own storage:
     * the camera's file would lie outside them. Forgotten before and after each test.
     */
    @org.junit.After
    public void forgetFileProviderFolders() throws Exception {
        // Reads FileProvider's private static cache by name. If the library renames the field,
        // getDeclaredField throws NoSuchFieldException and every test fails in setUp.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    // ------------------------------------------------------------ helpers

    /** The screen the app just opened for a result, and the intent that opened it. */
    private Intent asked;

    /**
     * The cast is unchecked, so the caller's declared screen type must match the started activity,
     * or a ClassCastException is thrown at the assignment. Waits up to 5 s for the start.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T opened() throws Exception {
        asked = nextStarted(5000);
        return (T) launch(asked).get();
    }

    /** The finished screen's result goes back to the one that asked. */
    private static void answer(Activity asker, Intent asked, Activity screen) {
        // The screen must already be finishing, or it has not set its final result. Its result
        // code and intent are delivered to asker as the answer to asked. The main looper is then
        // idled so onActivityResult has run before the caller's next assertion.
        assertTrue(screen.isFinishing());
        shadowOf(asker).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list at an exact 1080 by 40000 so every row the tests use is bound
     * to a view holder. A position that is still not bound makes findViewHolderForAdapterPosition
     * return null, and the call then throws a NullPointerException.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        // Waits up to 10 s for exactly count items; a list that overshoots the count times out as
        // well.
        waitFor(count + " rows", 10000, () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.name)).getText().toString();
    }

    /** One of the add-media dialog's choices: takephoto, takevideo or choicemedia. */
    private void addMedia(int choice) {
        publish.findViewById(R.id.addimgorvideo).performClick();
        // Clicks the chosen option in the most recently shown dialog, the one the add button just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    /** Through TakeMediaActivity: the camera app writes the bytes where it is asked to (a video: of durationMs, if not null). */
    private void take(int choice, int button, String action, byte[] bytes, String durationMs) throws Exception {
        addMedia(choice);
        // Opens TakeMediaActivity and keeps its own request intent in cameraAsked for the final
        // answer to publish.
        TakeMediaActivity camera = opened();
        Intent cameraAsked = asked;
        camera.findViewById(button).performClick();
        // The camera intent TakeMediaActivity started; its action tells a photo request from a
        // video request.
        Intent shot = nextStarted(3000);
        assertEquals(action, shot.getAction());
        // Plays the camera app: it writes the bytes to the Uri given in EXTRA_OUTPUT, through the
        // app's content resolver.
        try (OutputStream out = camera.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(bytes);
        }
        // RESULT_OK comes with an empty intent, because the media already lies at the EXTRA_OUTPUT
        // Uri.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent());
        if (durationMs != null) {
            // Registers the duration for the path TakeMediaActivity returned as "videoPath". This
            // has to follow receiveResult, since only then does the result intent carry that path.
            ShadowMediaMetadataRetriever.addMetadata(shadowOf(camera).getResultIntent().getStringExtra("videoPath"),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        }
        answer(publish, cameraAsked, camera);
    }

    private File file(String name, byte[] bytes) throws Exception {
        // Overwrites any file of that name in dir.
        File f = new File(dir, name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** A picture of noise, far over the 500 KB Luban leaves alone. */
    private File bigPicture() throws Exception {
        // Random pixels barely compress. 1600 by 1200 pixels at 3 bytes each is about 5.76 MB raw,
        // so the PNG stays far above 500 KB. The seed of 1 gives the same picture on every run.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File f = new File(dir, "big.png");
        javax.imageio.ImageIO.write(image, "png", f);
        return f;
    }

    /** An .mp4 (its ftyp box, then filler) of this many bytes. */
    private File video(String name, int size) throws Exception {
        byte[] b = new byte[size];
        // A 24-byte ftyp box header with brand mp42; the rest of the array stays zero. size must
        // be at least 12, or arraycopy throws.
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        System.arraycopy(head, 0, b, 0, head.length);
        return file(name, b);
    }

    private Posts.Post published() {
        // Waits up to 30 s for the upload and for the screen to finish, then expects the success
        // toast. The first of the store's posts is taken as the one just published.
        publish.findViewById(R.id.publish).performClick();
        waitFor("the post to go out", 30000, publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        return store.posts.all().get(0);
    }

    /** A picture Glide brought in (after its cross-fade from the placeholder), not the placeholder. */
    private static boolean loaded(Drawable d) {
        // Layer 1 of a TransitionDrawable is the image faded in. A finished load therefore shows a
        // BitmapDrawable either directly or as that layer, while the placeholder fails the check.
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof BitmapDrawable;
    }

    private File[] compressedVideos() {
        // listFiles gives null when the folder does not exist; that is turned into an empty array,
        // so a video that was never compressed counts 0.
        File[] files = new File(publish.getExternalCacheDir(), "compress/video").listFiles();
        return files == null ? new File[0] : files;
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void aTextPostWithCategoryTopicsAndPlaceShowsFirstInTheNewestTab() throws Exception {
        // The new category's id is what the post's cateId is checked against.
        Posts.Category food = store.posts.addCategory("美食", "/cate/food.png");
        // An older post with the topic 旅行 gives that topic a post count of 1 and puts a second
        // post in the feed.
        store.posts.add(me.id, "去年的旅行").topics.add(store.posts.topic("旅行"));
        for (int i = 1; i <= 10; i++) {
            store.posts.topic("话题" + i);
        }

        publish.findViewById(R.id.tagcontainer).performClick();
        TagActivity tag = opened();
        // Two category rows; the one at position 1 is the new category.
        row(rows(tag, R.id.tag_recycler, 2), 1).performClick();
        answer(publish, asked, tag);
        assertEquals("美食", ((TextView) publish.findViewById(R.id.tag)).getText().toString());

        publish.findViewById(R.id.topiccontainer).performClick();
        TopicActivity topic = opened();
        RecyclerView topics = rows(topic, R.id.topic, 10);
        assertEquals("旅行", name(topics, 0));
        assertEquals("1条动态", ((TextView) row(topics, 0).findViewById(R.id.count)).getText().toString());
        // Picks 旅行, then loads the next page. The 11th topic arrives, and the second load-more
        // call reports that nothing is left.
        row(topics, 0).performClick();
        ((SmartRefreshLayout) topic.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(topic, R.id.topic, 11);
        assertFalse(((SmartRefreshLayout) topic.findViewById(R.id.refreshLayout)).autoLoadMore());
        ((EditText) topic.findViewById(R.id.keywordinput)).setText("深圳生活");
        topic.findViewById(R.id.search_button).performClick();
        // A search with no match lists the typed keyword as its only row, so it can be picked as a
        // custom topic.
        waitFor("the custom topic", 5000, () -> topics.getAdapter().getItemCount() == 1 && name(topics, 0).equals("深圳生活"));
        row(topics, 0).performClick();
        // Confirms both picked topics in the order they were chosen.
        topic.findViewById(R.id.define).performClick();
        answer(publish, asked, topic);
        assertEquals("#旅行#深圳生活", ((TextView) publish.findViewById(R.id.topic)).getText().toString());

        publish.findViewById(R.id.locationcontianer).performClick();
        NearbyLocationActivity nearby = opened();
        // Six places on the first page, with the no-place choice first; load-more brings the count
        // to 9.
        RecyclerView places = rows(nearby, R.id.nearbylocation, 6);
        assertEquals("不显示位置", name(places, 0));
        assertEquals("深圳市民中心", name(places, 1));
        ((SmartRefreshLayout) nearby.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(nearby, R.id.nearbylocation, 9);
        assertFalse(((SmartRefreshLayout) nearby.findViewById(R.id.refreshLayout)).autoLoadMore());
        assertEquals("华强北步行街", name(places, 8));
        row(places, 8).performClick();
        answer(publish, asked, nearby);

        // Opens the range options and chooses friends only, then ticks anonymous; the post's
        // fansOnly and anonymous flags are checked for these.
        publish.findViewById(R.id.rangecontainer).performClick();
        publish.findViewById(R.id.range_friends).performClick();
        publish.findViewById(R.id.isanonymous).performClick();
        Posts.Post p = published();

        assertEquals("今天天气真好", p.content);
        assertEquals(Integer.valueOf(food.id), p.cateId);
        assertEquals("旅行", p.topics.get(0).name);
        assertEquals("深圳生活", p.topics.get(1).name);
        // Stored longitude first, then latitude, of the picked place, not of the device.
        assertEquals("114.0846,22.5446", p.location);
        assertEquals("华强北步行街", p.locationName);
        assertEquals("深圳", p.city);
        assertTrue(p.fansOnly && p.anonymous && p.images.isEmpty() && p.video == null);
        RecyclerView feed = main.findViewById(R.id.dynamiclist);
        // Two posts in the feed, the new one first. Its text is the content followed by each topic
        // wrapped in #.
        waitFor("the post first in the newest tab", 5000, () -> feed.getAdapter().getItemCount() == 2
                && ((TextView) row(feed, 0).findViewById(R.id.msg)).getText().toString().equals("今天天气真好#旅行##深圳生活#"));
        // A post without pictures hides its first picture tile.
        assertEquals("no empty picture tiles", View.GONE, row(feed, 0).findViewById(R.id.img1).getVisibility());
    }

    @Test
    public void aPicturePostUploadsPickedAndTakenPicturesCompressed() throws Exception {
        File big = bigPicture();
        File small = file("small.png", AppTestSupport.png(0xFF3366CC));
        // big has the later date and appears at grid position 0, small at position 1.
        Media.images.add(new Object[]{"big", big.getPath(), 200L, "image/png", 0L});
        Media.images.add(new Object[]{"small", small.getPath(), 100L, "image/png", 0L});

        addMedia(R.id.choicemedia);
        LocalPicListActivity picker = opened();
        RecyclerView grid = rows(picker, R.id.phonepiclist, 2);
        row(grid, 0).findViewById(R.id.clickarea).performClick();
        row(grid, 1).findViewById(R.id.clickarea).performClick();
        // The confirm button shows how many pictures are selected.
        assertEquals("确定2", ((TextView) picker.findViewById(R.id.define)).getText().toString());
        picker.findViewById(R.id.define).performClick();
        answer(publish, asked, picker);

        // A taken photo is added as the third picture.
        take(R.id.takephoto, R.id.take_photo_layout, MediaStore.ACTION_IMAGE_CAPTURE, AppTestSupport.png(0xFFCC3333), null);
        assertEquals(3, ((ViewGroup) publish.findViewById(R.id.imgcontainer)).getChildCount());

        Posts.Post p = published();
        assertEquals(3, p.images.size());
        byte[] first = store.media(p.images.get(0)).bytes;
        // The uploaded big picture is smaller than its source and begins with FF D8, the JPEG
        // start marker, so it was re-encoded.
        assertTrue(first.length < big.length() && (first[0] & 0xff) == 0xff && (first[1] & 0xff) == 0xd8);
        // The small picture is uploaded byte for byte unchanged.
        assertArrayEquals(Files.readAllBytes(small.toPath()), store.media(p.images.get(1)).bytes);
        assertTrue(p.images.get(2).endsWith(".png"));
    }

    @Test
    public void aVideoPostUploadsTheCompressedVideoAndPlaysFromTheFeed() throws Exception {
        // A 2 MiB clip of 12 s, shown as "00:12".
        File clip = video("clip.mp4", 2 * 1024 * 1024);
        Media.videos.add(new Object[]{"clip", clip.getPath(), 300L, "video/mp4", 12000L});

        addMedia(R.id.choicemedia);
        LocalPicListActivity picker = opened();
        // Clicking a video row itself, not a clickarea, picks it and the picker returns at once.
        row(rows(picker, R.id.phonepiclist, 1), 0).performClick();
        answer(publish, asked, picker);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.videocontainer).getVisibility());
        assertEquals("00:12", ((TextView) publish.findViewById(R.id.duration)).getText().toString());

        Posts.Post p = published();
        // The test expects one file in the compression cache for a 2 MiB video, while the uploaded
        // bytes still match the source file.
        assertEquals(1, compressedVideos().length);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), store.media(p.video).bytes);
        RecyclerView feed = main.findViewById(R.id.dynamiclist);
        // Waits up to 10 s for the feed row and for its cover to finish loading rather than show a
        // placeholder.
        waitFor("the video's cover in the feed", 10000, () -> feed.getAdapter().getItemCount() == 1
                && loaded(((ImageView) row(feed, 0).findViewById(R.id.videocover)).getDrawable()));
        row(feed, 0).findViewById(R.id.videocontainer).performClick();
        Intent play = nextStarted(3000);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the server's base address followed by the stored video path.
        assertEquals("http://app.example" + p.video, play.getStringExtra("url"));
    }

    // A later search's full page turns load-more back on, and an empty search box keeps the keyword it pages by.
    @Test
    public void aTopicSearchAfterAShortOnePagesOnByItsOwnKeyword() throws Exception {
        // Twelve topics plus 旅行 make 13 topics, more than the first page of 10.
        for (int i = 1; i <= 12; i++) {
            store.posts.topic("话题" + i);
        }
        store.posts.topic("旅行");
        publish.findViewById(R.id.topiccontainer).performClick();
        TopicActivity topic = opened();
        RecyclerView topics = rows(topic, R.id.topic, 10);
        EditText box = topic.findViewById(R.id.keywordinput);
        box.setText("旅行");
        topic.findViewById(R.id.search_button).performClick();
        rows(topic, R.id.topic, 2);
        box.setText("话题");
        topic.findViewById(R.id.search_button).performClick();
        rows(topic, R.id.topic, 11);
        // A blank box is refused with a toast. Paging then goes on by the keyword of the last
        // search, 话题.
        box.setText(" ");
        topic.findViewById(R.id.search_button).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue("load-more on after a full page", ((SmartRefreshLayout) topic.findViewById(R.id.refreshLayout)).autoLoadMore());
        // Lets the load-more started by autoLoadMore get its answer before the rows are read.
        AppTestSupport.settle();
        assertEquals("话题12", name(topics, topics.getAdapter().getItemCount() - 1));
        assertEquals(13, topics.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------ rules

    @Test
    public void emptyTextSixPicturesFifteenSecondsAndTheTwoMiBVideoLimit() throws Exception {
        ((EditText) publish.findViewById(R.id.inputcontent)).setText("  ");
        // Whitespace-only content is refused before anything is sent.
        publish.findViewById(R.id.publish).performClick();
        assertEquals("请输入要发布的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.inputcontent)).setText("短视频");

        // Seven pictures with dates falling from 100; the two videos take grid positions 0 and 1.
        for (int i = 0; i < 7; i++) {
            Media.images.add(new Object[]{"p" + i, file("p" + i + ".png", AppTestSupport.png(0xFF00AA00 + i)).getPath(), 100L - i, "image/png", 0L});
        }
        Media.videos.add(new Object[]{"long", video("long.mp4", 1000).getPath(), 300L, "video/mp4", 15001L});
        Media.videos.add(new Object[]{"clip", video("clip.mp4", 1000).getPath(), 200L, "video/mp4", 15000L});

        addMedia(R.id.choicemedia);
        LocalPicListActivity picker = opened();
        RecyclerView grid = rows(picker, R.id.phonepiclist, 9);
        // Selects all seven pictures; the seventh is refused with a toast, so six stay selected.
        for (int i = 2; i < 9; i++) {
            row(grid, i).findViewById(R.id.clickarea).performClick();
        }
        assertEquals("最多只能选6张图片", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.define).performClick();
        answer(publish, asked, picker);
        assertEquals(6, ((ViewGroup) publish.findViewById(R.id.imgcontainer)).getChildCount());
        // With six pictures, taking a photo is refused with a toast and no screen is started.
        addMedia(R.id.takephoto);
        assertEquals("最多只能发布六张照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        addMedia(R.id.choicemedia);
        picker = opened();
        grid = rows(picker, R.id.phonepiclist, 9);
        // 15001 ms is over the limit: a toast, and the picker stays open. The 15000 ms clip at
        // position 1 is accepted, so the limit includes 15 s.
        row(grid, 0).performClick();
        assertEquals("请选择一个15s以内的视频", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        row(grid, 1).performClick();
        answer(publish, asked, picker);

        // One byte under 2 MiB; recorded with a duration of "75000" ms, which is 75 s and shows as
        // 01:15.
        File clip = video("taken.mp4", 2 * 1024 * 1024 - 1);
        take(R.id.takevideo, R.id.take_video_layout, MediaStore.ACTION_VIDEO_CAPTURE, Files.readAllBytes(clip.toPath()), "75000");
        // A recorded video over a minute shows minutes and seconds, not "00:75".
        assertEquals("01:15", ((TextView) publish.findViewById(R.id.duration)).getText().toString());

        Posts.Post p = published();
        // The test expects the six pictures not to be sent with the video.
        assertTrue(p.images.isEmpty());
        // Nothing is compressed below 2 MiB, unlike the 2 MiB clip in the video test, and the
        // upload matches the recorded bytes.
        assertEquals(0, compressedVideos().length);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), store.media(p.video).bytes);
    }
}
