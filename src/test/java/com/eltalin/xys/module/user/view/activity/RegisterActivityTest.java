/*
 * Drives the sign-up path under Robolectric, with StubHost started before each test and told what
 * send_code, check_code and modify_password answer. A phone number and a country lead to
 * send_code; a successful answer opens LoginCheckCodeInputActivity; a correct code opens
 * SetPasswrodActivity; and saving the password opens RegisterAvatarNicknameActivity. The later
 * screens are built directly from hand-made intents that carry the extras the earlier screens are
 * expected to pass.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.eltalin.xys.module.user.UserTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void setUp() {
        StubHost.start();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * Sets the answer before tapping because the request goes out on the tap.
     */
    private void sendCode(String answer) {
        StubHost.answer("send_code", answer);
        tap(register, R.id.btn_send_code);
    }

    @Test
    public void sendingTheCodeOpensCodeInputForThePickedCountry() {
        // The third-party sign-in area is shown on the register screen.
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_thirdpard).getVisibility());
        EditText phone = register.findViewById(R.id.login_input_phone);
        // Ten digits are too few for the default mainland code, so sending stays disabled.
        type(phone, "1381234567");
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());
        tap(register, R.id.tv_phone_national_code);
        // Supplies the picker's result by hand instead of building CountryActivity; the label then
        // shows the name followed by the code in brackets.
        Intent country = new Intent().putExtra("countryName", "美国").putExtra("countryCode", "+1");
        shadowOf(register).receiveResult(started(register, CountryActivity.class), Activity.RESULT_OK, country);
        assertEquals("美国(+1)", ((TextView) register.findViewById(R.id.tv_phone_national_code)).getText().toString());
        type(phone, "2025550123");
        // Under +1 the same ten digits are valid, grouped 3-4-3, and they enable the button.
        assertEquals("202-5550-123", phone.getText().toString());
        assertTrue(register.findViewById(R.id.btn_send_code).isEnabled());
        // Emptying the field turns the button off again.
        phone.setText("");
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());
        type(phone, "2025550123");
        sendCode("{\"status\":1}");
        Intent input = started(register, LoginCheckCodeInputActivity.class);
        assertEquals("2025550123", input.getStringExtra("phone"));
        // The code screen gets the bare digits and the country code without its plus sign.
        assertEquals("1", input.getStringExtra("countryCode"));
    }

    @Test
    public void existingAccountOffersLogin() {
        // Of the two status-0 answers tried, a plain message only gives a toast, while the one
        // saying the account exists opens a dialog that leads to LoginActivity.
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
    public void codeInputChecksTheCodeAndLeadsToSetPassword() {
        // register=true is sent as register=1, together with the phone, the country code and the
        // typed code.
        Intent intent = new Intent().putExtra("phone", "13812345678").putExtra("register", true).putExtra("countryCode", "86");
        LoginCheckCodeInputActivity input = Robolectric.buildActivity(LoginCheckCodeInputActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.edt_check_code)).setText("1234");
        // A failed check shows the server's content as a toast; the next answer succeeds on the
        // same typed code.
        StubHost.answer("check_code", "{\"status\":0,\"content\":\"验证码错误\"}");
        tap(input, R.id.btn_check_code);
        StubHost.waitFor(() -> "验证码错误".equals(toast()));
        StubHost.answer("check_code", "{\"status\":1,\"data\":{\"uid\":9}}");
        tap(input, R.id.btn_check_code);
        Intent next = started(input, SetPasswrodActivity.class);
        // The uid from the successful answer, 9, is passed on to the password screen.
        assertEquals(9, next.getIntExtra("uid", 0));
        assertTrue(StubHost.received("phone=13812345678, countryCode=86, register=1, code=1234"));
    }

    @Test
    public void setPasswordNeedsSixCharactersAndSendsItsMd5() {
        // phoneNumber and uid are the extras the code screen is expected to pass.
        Intent intent = new Intent().putExtra("phoneNumber", "13812345678").putExtra("uid", 9);
        SetPasswrodActivity set = Robolectric.buildActivity(SetPasswrodActivity.class, intent).setup().get();
        EditText password = set.findViewById(R.id.login_input_password);
        // Completing needs at least six characters: 12345 keeps the button off and 123456 enables
        // it.
        password.setText("12345");
        assertFalse(set.findViewById(R.id.btn_complete).isEnabled());
        password.setText("123456");
        assertTrue(set.findViewById(R.id.btn_complete).isEnabled());
        StubHost.answer("modify_password", "{\"status\":1}");
        tap(set, R.id.btn_complete);
        started(set, RegisterAvatarNicknameActivity.class);
        // The request carries the uid and the MD5 of the password, not the password itself.
        assertTrue(StubHost.received("uid=9, password=" + MD5.md5("123456")));
    }
}
