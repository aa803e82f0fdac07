package com.calvenix.minsheng.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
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

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.1：课程播放更流畅，修复已知问题。",
                ((TextView) dialog.findViewById(R.id.dialog_play_message)).getText().toString());
        assertEquals("1.1", SpUtils.getString(home, "versionname", ""));
        dialog.findViewById(R.id.dialog_play_confirm).performClick();
        assertFalse(dialog.isShowing());

        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "yanxun/yx.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
    }

    @Test
    public void anEqualVersionShowsNothing() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode = 2;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        await(() -> "2".equals(SpUtils.getString(home, "versionnew", "")));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
