/*
 * Each test posts event codes through EventTestBase's helper and checks what appears as a toast,
 * dialog or started activity. Before cases that expect a signed-in user, the test sets user id 7
 * through UserConfigManage. Before the case that expects a signed-out user, it sets -1.
 */
package com.eltalin.xys.controller.base.event;

import android.content.Intent;
import android.os.Looper;

import com.eltalin.xys.controller.voicer.ChatActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.manager.login.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dispatcher's own rules, and the events about signing in and out. */
@RunWith(RobolectricTestRunner.class)
public class DispatchAndAccountEventsTest extends EventTestBase {

    /**
     * The login screen is compared as a class-name string, so the test needs no reference to its
     * class.
     */
    private static final String LOGIN = "com.eltalin.xys.module.user.view.activity.LoginActivity";

    @Test
    public void messageForAScreenBehindTheOneInFrontIsDropped() {
        // A second activity built here becomes the front screen. The notify dialog is expected on
        // it, not on the base's activity behind it.
        ActivityController<ChatActivity> front = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userInfo", new CallingUserInfo())).setup();
        post(515, null, 0);

        assertNull(activity.getFragmentManager().findFragmentByTag("NotifyDialogController"));
        assertNotNull(front.get().getFragmentManager().findFragmentByTag("NotifyDialogController"));
        front.pause().stop().destroy();
    }

    @Test
    public void unknownCodeDoesNothing() {
        // An unknown code, even with well-formed data, must leave no toast, no started activity
        // and no dialog.
        post(4242, "{\"content\":\"x\"}", 1);
        assertNull(ShadowToast.getLatestToast());
        assertNull(nextStarted());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void flowerIsShownOnlyWhenSignedIn() {
        // Before any user id is set, the flower text must not be toasted. After id 7 is set, the
        // same text is shown unchanged.
        post(1, "小明送给你3朵鲜花", 0);
        assertNull(ShadowToast.getLatestToast());

        UserConfigManage.getInstance().setUserId(7);
        post(1, "小明送给你3朵鲜花", 0);
        assertEquals("小明送给你3朵鲜花", toastText());
    }

    @Test
    public void loginAsksForSigningInOnlyWhenSignedOut() {
        UserConfigManage.getInstance().setUserId(7);
        // Code 498 is expected to start nothing while id 7 is set, and to open the login screen
        // once the id is -1.
        post(498, null, 0);
        assertNull(nextStarted());

        UserConfigManage.getInstance().setUserId(-1);
        post(498, null, 0);
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverLogoutSignsOutWithItsText() {
        UserConfigManage.getInstance().setUserId(7);
        // The toast text is taken from the content field of the event's JSON data.
        post(14, "{\"content\":\"账号已被冻结\"}", 0);
        assertFalse(LoginChecker.getInstance().isLogin());
        assertEquals("账号已被冻结", toastText());
    }

    @Test
    public void logoutAndRepeatLoginSignOut() {
        UserConfigManage.getInstance().setUserId(7);
        // Both codes sign the user out, and each shows its own toast. Only 486 also opens the
        // login screen.
        post(499, null, 0);
        assertFalse(LoginChecker.getInstance().isLogin());
        assertEquals("您已退出登录", toastText());
        assertNull(nextStarted());

        UserConfigManage.getInstance().setUserId(7);
        post(486, null, 0);
        assertFalse(LoginChecker.getInstance().isLogin());
        assertEquals("您的账号已在其他设备登录，请重新登录", toastText());
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void completedInfoToastIsTakenDownAfterAWhile() {
        post(511, null, 0);
        assertEquals("资料完善成功", toastText());
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        // The toast is still up at first and is expected to be cancelled once 1500 ms of looper
        // time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
