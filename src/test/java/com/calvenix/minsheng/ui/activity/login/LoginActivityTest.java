/*
 * Tests the login screen. The helper fills both fields on a freshly set-up screen and clicks
 * login, and each test then waits for the outcome it expects. A good pair stores the token, user
 * name and real name and opens home. Empty fields are caught before any request, and a wrong
 * password or status 203 gives its own message. The call button opens its dialog only after the
 * phone permission has been recorded.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.home.HomeActivity;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {
    private LoginActivity login(String username, String password) throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        // The click sends the request without waiting for it, so callers must await the toast,
        // dialog or finish they expect.
        activity.findViewById(R.id.login_btn_login).performClick();
        return activity;
    }

    @Test
    public void aGoodPairStoresTheUserAndOpensHome() throws Exception {
        final LoginActivity activity = login("teacher01", "123456");
        // The screen finishing is the sign that the answer was handled, so the stored values can
        // be read afterwards.
        await(() -> activity.isFinishing());
        assertEquals("token-teacher01", SpUtils.getString(activity, Constants.KEY_TOKEN, ""));
        assertEquals("teacher01", SpUtils.getString(activity, "username", ""));
        assertEquals("张丽", SpUtils.getString(activity, "realname", ""));
        assertEquals(HomeActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordGivesItsMessage() throws Exception {
        LoginActivity activity = login("teacher01", "");
        // Sleeping and then idling gives any request that did go out time to answer. A single
        // toast therefore means only the empty-field message was shown.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // no request went out: an answer would have shown a toast or opened the home screen
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty user name is caught right in the click, since its message is read with no wait.
        activity = login("", "123456");
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());

        login("teacher01", "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong password no token is stored.
        assertEquals("", SpUtils.getString(activity, Constants.KEY_TOKEN, ""));
    }

    @Test
    public void status203ShowsTheServersTextInADialog() throws Exception {
        final LoginActivity activity = login("teacher03", "123456");
        // Status 203 puts the server's message in the dialog title. Confirming closes the dialog
        // and leaves the user on the login screen.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号尚未开通研修，请联系管理员",
                ((TextView) dialog.findViewById(R.id.dialog_play_title)).getText().toString());
        dialog.findViewById(R.id.dialog_play_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCallDialogDialsTheNumberShownOnceThePermissionIsStored() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.login_callphone).performClick();
        // Without the permission, the call button opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The screen records the granted permission under call_phone when it is set up, so a new
        // screen is built after granting it.
        activity = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(SpUtils.getBoolean(activity, "call_phone", false));
        activity.findViewById(R.id.login_callphone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView phone = dialog.findViewById(R.id.phone2);
        phone.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the tapped number as a tel URI, and tapping the number also
        // closes the dialog.
        assertEquals("tel:" + phone.getText(), dial.getDataString());
        assertFalse(dialog.isShowing());
    }
}
