package com.eltalin.xys.module.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.module.user.view.activity.CountryActivity;
import com.eltalin.xys.module.user.view.activity.LoginActivity;
import com.eltalin.xys.module.user.view.activity.LoginCheckCodeInputActivity;
import com.eltalin.xys.module.user.view.activity.RegisterActivity;
import com.eltalin.xys.module.user.view.activity.RegisterAvatarNicknameActivity;
import com.eltalin.xys.module.user.view.activity.SetPasswrodActivity;
import com.eltalin.xys.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.eltalin.xys.module.user.UserTestKit.dialogView;
import static com.eltalin.xys.module.user.UserTestKit.started;
import static com.eltalin.xys.module.user.UserTestKit.tap;
import static com.eltalin.xys.module.user.UserTestKit.toast;
import static com.eltalin.xys.module.user.UserTestKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void setUp() {
        StubHost.start();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void sendCode(String answer) {
        StubHost.answer("send_code", answer);
        tap(register, R.id.btn_send_code);
    }

    @Test
    public void sendingTheCodeOpensCodeInput() {
        EditText phone = register.findViewById(R.id.login_input_phone);
        type(phone, "1381234567");
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());
        type(phone, "8");
        assertEquals("138-1234-5678", phone.getText().toString());
        assertTrue(register.findViewById(R.id.btn_send_code).isEnabled());
        sendCode("{\"status\":1}");
        StubHost.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent input = started(register, LoginCheckCodeInputActivity.class);
        assertEquals("13812345678", input.getStringExtra("phone"));
        assertEquals("86", input.getStringExtra("countryCode"));
    }

    @Test
    public void existingAccountOffersLogin() {
        sendCode("{\"status\":0,\"content\":\"发送太频繁\"}");
        StubHost.waitFor(() -> "发送太频繁".equals(toast()));
        assertNull(dialogView("content"));
        sendCode("{\"status\":0,\"content\":\"账号已存在\"}");
        StubHost.waitFor(() -> dialogView("content") != null);
        assertEquals("该账号已注册,请立即登录", dialogView("content").getText().toString());
        tap(dialogView("confirm"));
        started(register, LoginActivity.class);
    }

    @Test
    public void countryPickChangesTheCode() {
        Intent country = new Intent().putExtra("countryName", "美国").putExtra("countryCode", "+1");
        tap(register, R.id.tv_phone_national_code);
        shadowOf(register).receiveResult(started(register, CountryActivity.class), Activity.RESULT_OK, country);
        assertEquals("美国(+1)", ((TextView) register.findViewById(R.id.tv_phone_national_code)).getText().toString());
        type((EditText) register.findViewById(R.id.login_input_phone), "2025550123");
        sendCode("{\"status\":1}");
        StubHost.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("1", started(register, LoginCheckCodeInputActivity.class).getStringExtra("countryCode"));
    }

    @Test
    public void codeInputChecksTheCodeAndLeadsToSetPassword() {
        Intent intent = new Intent().putExtra("phone", "13812345678").putExtra("register", true).putExtra("countryCode", "86");
        LoginCheckCodeInputActivity input = Robolectric.buildActivity(LoginCheckCodeInputActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.edt_check_code)).setText("1234");
        StubHost.answer("check_code", "{\"status\":0,\"content\":\"验证码错误\"}");
        tap(input, R.id.btn_check_code);
        StubHost.waitFor(() -> "验证码错误".equals(toast()));
        StubHost.answer("check_code", "{\"status\":1,\"data\":{\"uid\":9}}");
        tap(input, R.id.btn_check_code);
        StubHost.waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        Intent next = started(input, SetPasswrodActivity.class);
        assertEquals(9, next.getIntExtra("uid", 0));
        assertTrue(StubHost.received("phone=13812345678, countryCode=86, register=1, code=1234"));
    }

    @Test
    public void setPasswordNeedsSixCharactersAndSendsItsMd5() {
        Intent intent = new Intent().putExtra("phoneNumber", "13812345678").putExtra("uid", 9);
        SetPasswrodActivity set = Robolectric.buildActivity(SetPasswrodActivity.class, intent).setup().get();
        EditText password = set.findViewById(R.id.login_input_password);
        assertFalse(set.findViewById(R.id.btn_complete).isEnabled());
        password.setText("12345");
        assertFalse(set.findViewById(R.id.btn_complete).isEnabled());
        password.setText("123456");
        assertTrue(set.findViewById(R.id.btn_complete).isEnabled());
        StubHost.answer("modify_password", "{\"status\":1}");
        tap(set, R.id.btn_complete);
        StubHost.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        started(set, RegisterAvatarNicknameActivity.class);
        assertTrue(StubHost.received("uid=9, password=" + MD5.md5("123456")));
    }
}
