/*
 * Tests of the image and document attachment viewers. Each viewer is built from an intent carrying
 * an AttachmentsBean, or a list of them, whose url points at the stub backend's attachment path.
 * The viewer downloads the file with the stored token and saves it under the folder returned by
 * downloads(), using the name the notice gives. It then shows the saved copy, either as an
 * ImageView drawable or as a file URL loaded in a WebView. Before each test, a valid token and the
 * "storagb" flag are stored. The tests cover success, an already saved copy, a 401, an unwritable
 * target, a name that escapes the folder, and a missing storage grant.
 */
package com.calvenix.minsheng.ui.activity.question;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.MessageInfoBean.AttachmentsBean;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Under native graphics, as the app's start runs, so images decode as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttachmentViewersTest extends AppTest {
    @Before
    public void loggedInWithStorage() {
        // The "storagb" flag gates both viewers. The last test sets it to false and both screens
        // close.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "storagb", true);
    }

    static File downloads() {
        // The folder where both viewers store downloads, and where the assertions look for them.
        return new File(Environment.getExternalStorageDirectory(), "yanxun");
    }

    static byte[] served(String file) throws Exception {
        // Reads the bytes the stub backend serves, relative to the working directory, so that
        // saved copies can be compared byte for byte.
        return Files.readAllBytes(Paths.get("stubs/backend/files/" + file));
    }

    /** An attachment of the server's file, under the name the notice gives it. */
    static AttachmentsBean attachment(String name, String file) {
        // Gson's lenient parsing accepts the single-quoted JSON. The url is the api.base.url
        // property plus "attachment/" plus the file name. The display name is separate, so the
        // saved file can be named differently from the served one.
        return new Gson().fromJson("{name:'" + name + "',url:'" + System.getProperty("api.base.url") + "attachment/" + file + "'}", AttachmentsBean.class);
    }

    static QuesImageActivity showImage(String name) {
        ArrayList<AttachmentsBean> list = new ArrayList<>();
        list.add(attachment(name, "photo.png"));
        // The image viewer reads an ArrayList of attachments under "url", while the document
        // viewer below reads a single attachment under the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuesImageActivity.class).putExtra("url", list);
        return Robolectric.buildActivity(QuesImageActivity.class, intent).setup().get();
    }

    static QuesFileDocActivity showDoc(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuesFileDocActivity.class).putExtra("url", attachment(name, "plan.doc"));
        return Robolectric.buildActivity(QuesFileDocActivity.class, intent).setup().get();
    }

    @Test
    public void theImageIsFetchedWithTheTokenSavedAndShown() throws Exception {
        final ImageView photo = showImage("合影.png").findViewById(R.id.activity_iv_see);
        await(() -> photo.getDrawable() != null);
        // The copy is stored under the notice's name ("合影.png"), not under the served file's name.
        assertArrayEquals(served("photo.png"), Files.readAllBytes(new File(downloads(), "合影.png").toPath()));
    }

    @Test
    public void aSavedImageIsShownWithoutARequest() throws Exception {
        // without a token the server refuses the file, so only the saved copy can show
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "");
        // The download folder may not exist yet in fresh test storage.
        downloads().mkdirs();
        Files.write(new File(downloads(), "saved.png").toPath(), served("photo.png"));
        final ImageView photo = showImage("saved.png").findViewById(R.id.activity_iv_see);
        await(() -> photo.getDrawable() != null);
        assertArrayEquals(served("photo.png"), Files.readAllBytes(new File(downloads(), "saved.png").toPath()));
    }

    @Test
    public void theDocumentIsFetchedWithTheTokenSavedAndShown() throws Exception {
        final WebView web = showDoc("研修安排.doc").findViewById(R.id.activity_filedoc);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        File saved = new File(downloads(), "研修安排.doc");
        assertEquals("file:///" + saved.getAbsolutePath().replaceFirst("^/+", ""), shadowOf(web).getLastLoadedUrl());
        assertArrayEquals(served("plan.doc"), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void withAnInvalidTokenTheRefusalIsShownAndNeitherSavedNorLoaded() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-nobody");
        final WebView web = showDoc("refused.doc").findViewById(R.id.activity_filedoc);
        final ImageView photo = showImage("refused.png").findViewById(R.id.activity_iv_see);
        // One toast is expected from each viewer, so waiting for two covers both failures.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("HTTP 401 Unauthorized", ShadowToast.getTextOfLatestToast());
        // Lets any late posted load run, so the null checks below are not passed just by timing.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertNull(photo.getDrawable());
        // File.length() is also 0 for a missing file, so this holds whether nothing was created or
        // only an empty file was.
        assertEquals(0, new File(downloads(), "refused.doc").length());
        assertEquals(0, new File(downloads(), "refused.png").length());
    }

    @Test
    public void aDownloadThatCannotBeWrittenIsReportedAndNotShown() throws Exception {
        // a folder already holds each name
        new File(downloads(), "busy.doc/x").mkdirs();
        // A directory already sits at each target path, so writing the downloaded file there must
        // fail.
        new File(downloads(), "busy.png/x").mkdirs();
        final WebView web = showDoc("busy.doc").findViewById(R.id.activity_filedoc);
        final ImageView photo = showImage("busy.png").findViewById(R.id.activity_iv_see);
        await(() -> ShadowToast.shownToastCount() == 2);
        // Gives background work time to finish; idling then delivers anything it posted before the
        // views are checked.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertNull(photo.getDrawable());
    }

    @Test
    public void aNameLeadingOutOfTheDownloadFolderIsNotSaved() throws Exception {
        // Resolved naively, "../" would place the file in the storage root, which is where the
        // check looks.
        final WebView web = showDoc("../escaped.doc").findViewById(R.id.activity_filedoc);
        // No toast is expected here, so there is nothing to await and the test waits a fixed time
        // instead.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escaped.doc").exists());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutTheStoragePermissionResultBothViewersCloseWithTheirToast() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "storagb", false);
        assertTrue(showImage("合影.png").isFinishing());
        assertEquals("您没有授予SD卡权限，请重新登录根据提示授予！！", ShadowToast.getTextOfLatestToast());
        // Resetting makes sure the next toast text comes from the document viewer and not from the
        // image viewer shown before it.
        ShadowToast.reset();
        assertTrue(showDoc("研修安排.doc").isFinishing());
        assertEquals("您没有授予SD卡权限，请重新登录根据提示授予！！", ShadowToast.getTextOfLatestToast());
    }
}
