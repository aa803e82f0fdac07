package com.calvenix.minsheng.model.api;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.model.bean.LoginInfo;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.util.ApiClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class ApiServiceTest extends AppTest {
    @Test
    public void loginAnswersTheTokenForAGoodPairAndTheInfoForAWrongPassword() {
        ApiService api = ApiClient.getInstance().getService();
        TopResponse<LoginInfo> good = api.login("teacher01", "123456").toBlocking().single();
        assertEquals("200", good.getStatus());
        assertEquals("token-teacher01", good.getData().getToken());
        assertEquals("张丽", good.getData().getRealName());

        TopResponse<LoginInfo> wrong = api.login("teacher01", "wrong").toBlocking().single();
        assertNotEquals("200", wrong.getStatus());
        assertEquals("用户名或密码错误", wrong.getInfo());
        assertNull(wrong.getData());
    }
}
