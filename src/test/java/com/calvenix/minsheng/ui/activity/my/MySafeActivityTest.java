/*
 * Drives the account security screens: changing the bound phone, binding an email and changing the
 * password. Each change is confirmed either by what MySafeActivity shows after it resumes or by
 * logging in again. Codes are read straight from AccountApi by username, so sendCode can wait for
 * a new code to be issued instead of guessing it.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.app.Activity;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.ScreenTest;
import com.calvenix.minsheng.util.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MySafeActivity is started by nothing in the app; the tests start it. */
public class MySafeActivityTest extends ScreenTest {
    /** Taps send, waits for the user's new code and checks the 60-second resend lock. */
    private static String sendCode(Activity activity, String username, int button) throws Exception {
        // Objects.equals allows for there being no earlier code, so the first code issued also
        // counts as new.
        String before = AccountApi.code(username);
        click(activity, button);
        await(() -> !Objects.equals(before, AccountApi.code(username)));
        // The lock shows as a button that is not clickable and whose text carries the remaining
        // seconds.
        assertFalse(activity.findViewById(button).isClickable());
        await(() -> text(activity, button).equals("稍后再发(60)"));
        return AccountApi.code(username);
    }

    @Test
    public void aNewPhoneWithItsCodeIsStoredAndShown() throws Exception {
        logIn("teacher01");
        ActivityController<MySafeActivity> safe = Robolectric.buildActivity(MySafeActivity.class).setup();
        // The security screen loads the bound phone after setup, so the test waits for it.
        await(() -> text(safe.get(), R.id.mysafe_phone).equals("13800000001"));
        click(safe.get(), R.id.item2);
        MySafePhoneActivity phone = follow(safe.get(), MySafePhoneActivity.class);
        assertEquals("现已绑定的手机号为：13800000001", text(phone, R.id.mysafepwd_mobile));
        type(phone, R.id.mysafepwd_phone, "13900000001");
        String code = sendCode(phone, "teacher01", R.id.text);
        // On this screen mysafepwd_pwd takes the account password and mysafepwd_confirm takes the
        // code.
        type(phone, R.id.mysafepwd_pwd, "123456");
        type(phone, R.id.mysafepwd_confirm, code);
        click(phone, R.id.mysafepwd_save);
        MySafeMailConfirmActivity done = follow(phone, MySafeMailConfirmActivity.class);
        assertEquals("您成功将手机号修改为|13900000001",
                text(done, R.id.mysafemailconfirm_title) + "|" + text(done, R.id.mysafemailconfirm_mail));
        // Pausing and resuming makes the security screen load the account again and show the new
        // phone.
        safe.pause().resume();
        await(() -> text(safe.get(), R.id.mysafe_phone).equals("13900000001"));
    }

    @Test
    public void anEmailIsBoundOnlyWithTheCodeSentToIt() throws Exception {
        logIn("teacher03");
        ActivityController<MySafeActivity> safe = Robolectric.buildActivity(MySafeActivity.class).setup();
        // An account without an email shows the bind prompt in place of an address.
        await(() -> text(safe.get(), R.id.mysafe_mail).equals("请绑定"));
        click(safe.get(), R.id.item3);
        MySafeMailActivity mail = follow(safe.get(), MySafeMailActivity.class);
        assertEquals("您尚未绑定邮箱", text(mail, R.id.findpwd_email));
        type(mail, R.id.mysafepmail_mail, "sun@example.com");
        String code = sendCode(mail, "teacher03", R.id.mysafemail_commit);
        type(mail, R.id.mysafepmail_user, "123456");
        type(mail, R.id.mysafepmail_confirm, code);
        // Changing the address after the code was sent makes the code fail, because the code
        // belongs to the address it was sent to.
        type(mail, R.id.mysafepmail_mail, "other@example.com");
        click(mail, R.id.mysafepwd_save);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With the original address back, the same code is accepted.
        type(mail, R.id.mysafepmail_mail, "sun@example.com");
        click(mail, R.id.mysafepwd_save);
        assertEquals("您已经成功验证邮箱", text(follow(mail, MySafeMailConfirmActivity.class), R.id.mysafemailconfirm_title));
        safe.pause().resume();
        await(() -> text(safe.get(), R.id.mysafe_mail).equals("sun@example.com"));
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldPasswordAndAnEqualNewOneOfSixCharacters() throws Exception {
        logIn("teacher01");
        MySafeActivity safe = Robolectric.setupActivity(MySafeActivity.class);
        click(safe, R.id.item1);
        MySafePwdActivity pwd = follow(safe, MySafePwdActivity.class);
        // The cases run in order on one screen: mismatched new passwords, a five-character
        // password, a wrong old password, and finally a valid change. Each failure leaves the
        // screen open.
        String[][] cases = {{"123456", "654321", "654320", "两次新密码不统一"}, {"123456", "65432", "65432", "密码长度不能小于6位"},
                {"12345x", "654321", "654321", "旧密码错误"}, {"123456", "654321", "654321", "修改密码成功"}};
        for (String[] c : cases) {
            type(pwd, R.id.mysafepwd_old, c[0]);
            type(pwd, R.id.mysafepwd_new, c[1]);
            type(pwd, R.id.mysafepwd_confirm, c[2]);
            click(pwd, R.id.mysafepwd_save);
            await(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the successful change closes the screen.
        assertTrue(pwd.isFinishing());
        // Status 201 shows the old password is now refused, and 200 that the new one is accepted.
        assertEquals("201", ApiClient.getInstance().getService().login("teacher01", "123456").toBlocking().first().getStatus());
        assertEquals("200", ApiClient.getInstance().getService().login("teacher01", "654321").toBlocking().first().getStatus());
        // back to the data file's password for the other tests
        ApiClient.getInstance().getService().modifyPassword("token-teacher01", "654321", "123456", "123456").toBlocking().first();
    }
}
