/*
 * Drives InfoMoreActivity for user 5 against the stub host: setup loads the relation settings and
 * complaint state, then each test taps switches, rows and dialogs and checks the requests sent,
 * the toasts shown and the screens started. Settings changes are answered with failure after
 * setup, so each switch tap is expected to end in the failure toast. The transfer cache supplies
 * uid and sex before the activity is built, and the recreate test checks that the uid survives a
 * configuration change.
 */
package com.eltalin.xys.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.module.sayu.view.activity.InfoMoreActivity;
import com.eltalin.xys.module.user.view.activity.AccuseReasonsActivity;
import com.eltalin.xys.module.user.view.activity.MarkNickNameActivity;
import com.eltalin.xys.module.user.view.activity.ReportActivity;
import com.eltalin.xys.util.TransferCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.eltalin.xys.module.user.UserTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoMoreActivityTest {

    private ActivityController<InfoMoreActivity> controller;
    private InfoMoreActivity info;

    @Before
    public void setUp() {
        StubHost.start();
        StubHost.answer("xys_user_setuser", "{\"data\":{\"lnickname\":\"Bob\",\"newname\":\"B\",\"hideme\":1,\"hidehe\":0,\"isblack\":0}}");
        StubHost.answer("report_status", "{\"status\":1,\"dataInfo\":{\"isComplaint\":1}}");
        // Put in the transfer cache before buildActivity; uid 5 reappears as luid=5 and rel=5 in
        // the requests the activity sends.
        TransferCacheUtils.putTransferData("uid", 5);
        TransferCacheUtils.putTransferData("sex", 2);
        controller = Robolectric.buildActivity(InfoMoreActivity.class).setup();
        info = controller.get();
        StubHost.waitFor(() -> "Bob".equals(text(R.id.tv_nickname)) && "撤销投诉".equals(text(R.id.tv_tousu)));
        // Swapped only after the initial load has been shown, so every switch change from here
        // gets status 0 and the failure content as its toast.
        StubHost.answer("xys_user_setuser", "{\"status\":0,\"content\":\"设置失败\"}");
    }

    private String text(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    private CheckBox box(int id) {
        return info.findViewById(id);
    }

    @Test
    public void loadsTheSettingsAndSendsEachSwitch() throws Exception {
        assertEquals("B", text(R.id.tv_beizhu));
        assertEquals("不让她看我的帖子", text(R.id.tv_text1));
        assertTrue(box(R.id.cb_nolook).isChecked());
        assertFalse(box(R.id.cb_menolook).isChecked());
        tap(box(R.id.cb_nolook));
        StubHost.waitFor(() -> "设置失败".equals(toast()));
        // cb_nolook started checked from hideme 1, so unchecking it sends status=0; cb_menolook
        // started unchecked from hidehe 0, so its tap sends status=1.
        assertTrue(StubHost.received("type=1, field=hideme, status=0, luid=5"));
        ShadowToast.reset();
        tap(box(R.id.cb_menolook));
        StubHost.waitFor(() -> "设置失败".equals(toast()));
        assertTrue(StubHost.received("type=1, field=hidehe, status=1, luid=5"));

        // An unparseable reply, followed by a pause and resume, must leave the already loaded
        // nickname in place.
        StubHost.answer("xys_user_setuser", "<html>");
        tap(box(R.id.cb_nolook));
        controller.pause().resume();
        StubHost.waitFor(() -> StubHost.received("field=hideme, status=1") && StubHost.received("type=0"));
        // Idles the main looper for about a second (50 rounds of 20 ms) so late replies and
        // callbacks have run before the nickname is checked.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Bob", text(R.id.tv_nickname));
    }

    @Test
    public void blacklistAsksFirstAndCancelUnchecks() {
        StubHost.answer("xys_home_attention", "{\"status\":1,\"content\":\"ok\"}");
        tap(box(R.id.cb_hmd));
        assertEquals("确定", dialogView("confirm").getText().toString());
        tap(dialogView("cancel"));
        assertFalse(box(R.id.cb_hmd).isChecked());

        tap(box(R.id.cb_hmd));
        tap(dialogView("confirm"));
        // Confirming sends the isblack change and exactly one attention request for uid 5 with
        // isFav=0; the wait also expects a single log line under the activity's tag.
        StubHost.waitFor(() -> "设置失败".equals(toast()) && ShadowLog.getLogsForTag("InfoMoreActivity").size() == 1);
        assertTrue(StubHost.received("field=isblack, status=1, luid=5"));
        assertEquals(1, StubHost.server.log.stream().filter(line -> line.contains("rel=5, isFav=0")).count());
    }

    @Test
    public void recreatedScreenKeepsItsUser() {
        info = controller.recreate().get();
        assertEquals("不让她看我的帖子", text(R.id.tv_text1));
        tap(info, R.id.rl_beizhu);
        assertEquals(5, started(info, MarkNickNameActivity.class).getIntExtra("uid", 0));
    }

    @Test
    public void remarkReportAndComplaintWithItsRevoke() {
        tap(info, R.id.rl_beizhu);
        assertEquals(5, started(info, MarkNickNameActivity.class).getIntExtra("uid", 0));
        tap(info, R.id.rl_jb);
        started(info, ReportActivity.class);

        StubHost.answer("revoke_report", "{\"status\":0,\"content\":\"撤销失败\"}");
        tap(info, R.id.rl_ts);
        // A failed revoke keeps the revoke label; a successful one turns the row back into a plain
        // complaint entry, so the next tap opens the reasons screen.
        StubHost.waitFor(() -> "撤销投诉失败".equals(toast()));
        assertEquals("撤销投诉", text(R.id.tv_tousu));
        StubHost.answer("revoke_report", "{\"status\":1,\"content\":\"已撤销\"}");
        tap(info, R.id.rl_ts);
        StubHost.waitFor(() -> "撤销投诉成功".equals(toast()));
        assertEquals("投诉", text(R.id.tv_tousu));

        tap(info, R.id.rl_ts);
        Intent accuse = started(info, AccuseReasonsActivity.class);
        AccuseReasonsActivity reasons = Robolectric.buildActivity(AccuseReasonsActivity.class, accuse).setup().get();
        StubHost.answer("accuse", "{\"status\":1}");
        ((ListView) contentOf(reasons)).performItemClick(null, 0, 0);
        StubHost.waitFor(reasons::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reasons).getResultCode());
        assertTrue(StubHost.received("luid=5, reason=色情低俗"));

        // Feeding RESULT_OK back marks the complaint as made, so the next tap revokes it instead
        // of starting another screen.
        shadowOf(info).receiveResult(accuse, Activity.RESULT_OK, null);
        ShadowToast.reset();
        tap(info, R.id.rl_ts);
        StubHost.waitFor(() -> "撤销投诉成功".equals(toast()));
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
