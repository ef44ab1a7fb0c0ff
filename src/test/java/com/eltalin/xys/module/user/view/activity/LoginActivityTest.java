/*
 * Drives LoginActivity under Robolectric, with StubHost started again before each test and told
 * what the login actions answer. Each test types into the phone and password fields, taps views
 * through the UserTestKit helpers, then checks what follows: the screen that was started, a toast
 * or dialog, the stored user config, or the request StubHost received. The tests expect mainland
 * numbers to be grouped 3-4-4 as they are typed, and the login button to be enabled only for a
 * valid phone number together with a password of at least six characters.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.module.global.view.activity.BaseWebActivity;
import com.eltalin.xys.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.eltalin.xys.module.user.UserTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A complete profile: uid 7, nickname Ann and a title. Other tests derive incomplete profiles
     * from it with replace, blanking the username or setting the title to null.
     */
    private static final String FULL = "{\"status\":1,\"data\":{\"uid\":7,\"username\":\"Ann\",\"gender\":\"2\",\"age\":20,\"avatar\":\"a.png\",\"title\":\"t\"}}";
    private LoginActivity login;
    private EditText phone;
    private EditText password;

    @Before
    public void setUp() {
        StubHost.start();
        // setup() runs create, start and resume, so the views exist before the fields are looked
        // up.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.findViewById(R.id.login_input_phone);
        password = login.findViewById(R.id.login_input_password);
    }

    /**
     * The answer is set before tapping because the request is sent on the tap; the mainland number
     * and the seven-character password together enable the button.
     */
    private void signIn(String answer) {
        StubHost.answer("login", answer);
        type(phone, "13812345678");
        password.setText("secret1");
        tap(login, R.id.btn_login);
    }

    /**
     * Reads the enabled state instead of tapping, so checking the rules sends no request.
     */
    private boolean loginEnabled() {
        return login.findViewById(R.id.btn_login).isEnabled();
    }

    @Test
    public void phoneLoginFormatsChecksAndStoresAFullProfile() {
        // A number starting with 2 keeps the button off, even with a valid password.
        type(phone, "23812345678");
        password.setText("secret1");
        assertFalse(loginEnabled());
        // Clears the field so that the next number is typed from empty.
        phone.setText("");
        type(phone, "13812345678");
        // The eleven typed digits come back with dashes after the third and the seventh digit.
        assertEquals("138-1234-5678", phone.getText().toString());
        // Five characters is one short of the minimum; the seven of secret1 pass.
        password.setText("12345");
        assertFalse(loginEnabled());
        password.setText("secret1");
        assertTrue(loginEnabled());
        // Two digits make an incomplete number, so the button turns off again.
        phone.setText("13");
        assertFalse(loginEnabled());
        phone.setText("");
        type(phone, "13812345678");
        // The first tap on the eye shows the password as plain text and the second hides it again;
        // assertSame works because both transformation methods are singletons.
        tap(login, R.id.login_can_not_see);
        assertSame(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        tap(login, R.id.login_can_not_see);
        assertSame(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());

        StubHost.answer("login", FULL);
        tap(login, R.id.btn_login);
        // Waits on isFinishing because the answer arrives asynchronously, and a complete profile
        // closes the screen.
        StubHost.waitFor(login::isFinishing);
        // The request has the phone without dashes, the default country code 86, and the MD5 of
        // the password instead of the plain text.
        assertTrue(StubHost.received("phone=13812345678, countryCode=86, password=" + MD5.md5("secret1")));
        // The uid is kept in UserConfigManage and the nickname in the user_config preferences.
        assertEquals(7, UserConfigManage.getInstance().getUserId());
        assertEquals("Ann", login.getSharedPreferences("user_config", 0).getString("nickName", null));
    }

    @Test
    public void unregisteredNumberAsksToRegister() {
        // Status 2 means the number is not registered: a dialog shows and its confirm button
        // starts RegisterActivity.
        signIn("{\"status\":2}");
        StubHost.waitFor(() -> dialogView("content") != null);
        assertEquals("您输入的手机号码尚未注册", dialogView("content").getText().toString());
        tap(dialogView("confirm"));
        started(login, RegisterActivity.class);
    }

    @Test
    public void serverAndNetworkErrorsAreShown() {
        // Status 0 shows the server's content as a toast; a body that is not JSON gives the
        // network-failure toast instead.
        signIn("{\"status\":0,\"content\":\"密码错误\"}");
        StubHost.waitFor(() -> "密码错误".equals(toast()));
        // The credentials typed by signIn are still in the fields, so only the answer changes
        // before the second tap.
        StubHost.answer("login", "<html>");
        tap(login, R.id.btn_login);
        StubHost.waitFor(() -> "网络连接失败".equals(toast()));
    }

    @Test
    public void incompleteProfilesAreSentToFinishThem() {
        // A blank username leads to the avatar and nickname screen and passes uid 7 through the
        // static LoginCheckCodeInputActivity.uid. The stored user id stays -1, so the user is not
        // logged in.
        signIn(FULL.replace("\"Ann\"", "\"\""));
        started(login, RegisterAvatarNicknameActivity.class);
        assertEquals(7, LoginCheckCodeInputActivity.uid);
        assertEquals(-1, UserConfigManage.getInstance().getUserId());

        // A null title leads to the honor screen instead.
        StubHost.answer("login", FULL.replace("\"t\"", "null"));
        tap(login, R.id.btn_login);
        started(login, RegistUserHonorActivity.class);
    }

    @Test
    public void qqAndWechatSignInThroughShareSdk() {
        // Platform.authorize reports this property as the account id; without it the sign-in
        // counts as cancelled.
        System.setProperty("xys.sharesdk.account", "open-1");
        StubHost.answer("login_qq", "{\"status\":2}");
        tap(login, R.id.img_qq);
        // A QQ answer of status 2 leads to phone binding, with platform 1 and the open id as
        // extras.
        Intent bind = started(login, LoginCheckPhoneActivity.class);
        assertEquals(1, bind.getIntExtra("platform", 0));
        assertEquals("open-1", bind.getStringExtra("openId"));

        StubHost.answer("login_wechat", FULL);
        tap(login, R.id.img_wechat);
        StubHost.waitFor(login::isFinishing);
        // WeChat sign-in posts its action and the open id, and a complete profile finishes the
        // screen as a phone login does.
        assertTrue(StubHost.received("{action=login_wechat, openId=open-1}"));
        System.clearProperty("xys.sharesdk.account");
    }

    @Test
    public void countryPickChangesCodeAndPhoneLimit() {
        tap(login, R.id.tv_phone_national_code);
        // The picker is started for result with request code 12. The test builds the real
        // CountryActivity from that intent, clicks its second row and feeds that result back to
        // the login screen.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(12, pick.requestCode);
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        ListView list = (ListView) contentOf(country);
        list.performItemClick(null, 1, 1);
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(country).getResultIntent());

        // The second row is +852: the label shows the name and the code, and the phone's first
        // length filter allows 17 characters.
        assertEquals("中国香港(+852)", ((TextView) login.findViewById(R.id.tv_phone_national_code)).getText().toString());
        assertEquals(17, ((InputFilter.LengthFilter) phone.getFilters()[0]).getMax());
        StubHost.answer("login", FULL);
        // Eight digits are accepted under +852 and sent with countryCode 852.
        type(phone, "51234567");
        password.setText("secret1");
        tap(login, R.id.btn_login);
        StubHost.waitFor(login::isFinishing);
        assertTrue(StubHost.received("phone=51234567, countryCode=852"));
    }

    @Test
    public void linksOpenTheirPages() {
        // Each link is tapped in turn, and started is given the screen that link is expected to
        // open.
        tap(login, R.id.tv_register);
        started(login, RegisterActivity.class);
        tap(login, R.id.tv_forget_password);
        started(login, ForgetPasswordActivity.class);
        tap(login, R.id.tv_fast_login);
        started(login, LoginCheckPhoneActivity.class);
        tap(login, R.id.tv_agreement);
        Intent web = started(login, BaseWebActivity.class);
        // The agreement intent is built into a BaseWebActivity to check that its WebView loads
        // LoginActivity.USER_AGREEMENT.
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, web).setup().get();
        WebView view = (WebView) contentOf(page);
        assertEquals(LoginActivity.USER_AGREEMENT, shadowOf(view).getLastLoadedUrl());
    }
}
