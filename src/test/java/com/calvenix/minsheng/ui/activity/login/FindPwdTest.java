/*
 * Walks password recovery from the login screen: a user name, then mail or phone, then a code and
 * a new password. AccountApi.code gives the code the save accepts for that user, and each refused
 * save is checked by its toast. At the end the original password is restored through the API so
 * other tests can still log in with it.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.app.Activity;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.api.ApiService;
import com.calvenix.minsheng.ui.activity.ScreenTest;
import com.calvenix.minsheng.util.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FindPwdTest extends ScreenTest {
    /** Clicks and waits for the toast the click leads to. */
    private static void click(Activity activity, int id, String toast) throws Exception {
        click(activity, id);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCodeSentToABoundAddressResetsThePasswordForLaterLogins() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_findpwd);
        FindPwdOne one = follow(login, FindPwdOne.class);
        type(one, R.id.findpwd_username, "teacher02");
        click(one, R.id.findpwd_confirm);
        FindPwdTwo two = follow(one, FindPwdTwo.class);
        // Stars stand in for the mail address because this user has none bound, which is why the
        // mail route below ends with the not-bound toast.
        assertEquals("***|13800000002", text(two, R.id.findpwd_tv_descmail) + "|" + text(two, R.id.findpwd_tv_descphone));
        click(two, R.id.findpowd_rl_mail);
        follow(two, FindpwdThird.class);
        await(() -> "您尚未绑定邮箱".equals(ShadowToast.getTextOfLatestToast()));

        click(two, R.id.findpowd_rl_phone);
        FindpwdThird third = follow(two, FindpwdThird.class);
        await(() -> "发送验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code has been sent, the send button stops being clickable.
        assertFalse(third.findViewById(R.id.findpwd_sendmes).isClickable());
        // The refusals are checked in the screen's order. A five-character password fails the
        // minimum of six first, then the mismatched confirmation fails, and only then is the code
        // checked, which the leading x makes wrong.
        type(third, R.id.login_username, "x" + AccountApi.code("teacher02"));
        type(third, R.id.login_newpwd, "newpa");
        type(third, R.id.login_confirmpwd, "newpa");
        click(third, R.id.findpwd_savepwd, "密码长度不能小于6位");
        type(third, R.id.login_newpwd, "newpass");
        click(third, R.id.findpwd_savepwd, "两次的密码不一致");
        type(third, R.id.login_confirmpwd, "newpass");
        click(third, R.id.findpwd_savepwd, "验证码错误");
        type(third, R.id.login_username, AccountApi.code("teacher02"));
        click(third, R.id.findpwd_savepwd, "修改密码成功");
        follow(third, LoginActivity.class);

        ApiService api = ApiClient.getInstance().getService();
        // Status 201 for the old password and 200 for the new one shows that the change reached
        // the server.
        assertEquals("201", api.login("teacher02", "abc123").toBlocking().first().getStatus());
        assertEquals("200", api.login("teacher02", "newpass").toBlocking().first().getStatus());
        // back to the data file's password for the other tests
        api.getVerificationCode("teacher02", "1").toBlocking().first();
        api.modifyPassword(AccountApi.code("teacher02"), "abc123", "abc123").toBlocking().first();
    }
}
