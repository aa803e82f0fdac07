/*
 * Tests the update check the home screen runs at start. The installed version code is set through
 * the package manager shadow and compared with the server's version 1. A lower code must bring an
 * offer whose confirm downloads the package and hands it to the installer, while an equal code
 * shows nothing. Setup marks the first-run dialog as shown, so it cannot be mistaken for the
 * offer, and mounts external storage for the download.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityUpdateTest extends AppTest {
    @Before
    public void loggedInPastTheFirstRunDialog() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "token-teacher01");
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isShowHomeDialog", true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // an install older than the server's version 1
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 0;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The offer appears only once the version request answers, so it is awaited rather than
        // read right after setup.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.0：课程播放更流畅，修复已知问题。",
                ((TextView) dialog.findViewById(R.id.dialog_play_message)).getText().toString());
        dialog.findViewById(R.id.dialog_play_confirm).performClick();

        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The installer is recognised by the package-archive MIME type on the started intent. The
        // file check confirms that bytes were written to the expected path under external storage.
        assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "yanxun/yx.apk").length() > 0);
    }

    @Test
    public void aDownloadCutOffByTheNetworkClosesItsProgressAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        Robolectric.setupActivity(HomeActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // the network drops: connections go to a proxy port nothing listens on
        ProxySelector network = ProxySelector.getDefault();
        // The selector is swapped only after the offer has appeared, so the version check has
        // already reached the server and only the download meets the dead port.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            offer.findViewById(R.id.dialog_play_confirm).performClick();
            // The dialog taken right after the click is the download's progress dialog. The test
            // passes once that dialog has closed and the failure toast is the latest one.
            Dialog progress = ShadowDialog.getLatestDialog();
            await(() -> !progress.isShowing() && "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring the previous selector in finally gives later tests in the same JVM their
            // network back even if the wait fails.
            ProxySelector.setDefault(network);
        }
    }

    @Test
    public void theServersVersionEqualToTheAppsShowsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 1;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The stored versionnew reaching 1 shows that the server's answer was handled, so the
        // missing dialog is a real outcome and not an unanswered request.
        await(() -> "1".equals(SpUtils.getString(home, "versionnew", "")));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
