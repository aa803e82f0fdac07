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

import java.io.File;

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
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.0：课程播放更流畅，修复已知问题。",
                ((TextView) dialog.findViewById(R.id.dialog_play_message)).getText().toString());
        dialog.findViewById(R.id.dialog_play_confirm).performClick();

        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "yanxun/yx.apk").length() > 0);
    }

    @Test
    public void theServersVersionEqualToTheAppsShowsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 1;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        await(() -> "1".equals(SpUtils.getString(home, "versionnew", "")));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
