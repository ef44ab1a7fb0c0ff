/*
 * Drives the app's EventBus message handling while a PayResultActivity is in front. Each test
 * posts a Message with a chosen what code through the base class's post helper. It then checks
 * what the user would see: the latest toast text, a view found by tag inside a dialog fragment
 * tagged with the dialog class's simple name, or the next Activity the screen started. Some paths
 * also call out through StubHost; its answer method sets the reply for a named action, and waitFor
 * polls until a condition holds, because those replies arrive asynchronously.
 */
package com.eltalin.xys.controller.base.event;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.StubHost;
import com.eltalin.xys.controller.dialog.Chat5maoController;
import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.controller.dialog.EvaluationDialogController;
import com.eltalin.xys.controller.dialog.NotifyDialogController;
import com.eltalin.xys.controller.mall.PayResultActivity;
import com.eltalin.xys.controller.voicer.ChatActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.manager.AliPayManager;
import com.eltalin.xys.manager.WeChatPayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events that tell the user something: toasts, dialogs, screens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndDialogEventsTest extends EventTestBase {

    @Test
    public void serverNoticesAreToasted() {
        // Codes 0 and 8 carry a JSON object whose name field is spliced into a fixed sentence,
        // while codes 9 and 7 carry the text to show as is; each check reads only the latest
        // toast, so every post is followed at once by its check.
        post(0, "{\"name\":\"阿紫\"}", 0);
        assertEquals("阿紫回复了你的帖子", toastText());
        post(8, "{\"name\":\"阿紫\"}", 0);
        assertEquals("阿紫已经关注你，关注对方你们就能成为好友", toastText());
        post(9, "经验值+10", 0);
        assertEquals("经验值+10", toastText());
        post(7, "有人接受了你的高质量通话", 0);
        assertEquals("有人接受了你的高质量通话", toastText());
    }

    @Test
    public void networkChangeWarnsOnlyWhenTheNetworkIsGone() {
        // With the default network present, code 484 shows nothing; only after the active network
        // info is cleared does the same message produce the disconnection toast.
        post(484, null, 0);
        assertNull(ShadowToast.getLatestToast());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        post(484, null, 0);
        assertEquals("网络连接已断开", toastText());
    }

    @Test
    public void userNotOnlineShowsTheNotice() {
        post(515, null, 0);
        // A non-null drawable proves the notify image was set, not just that the dialog was shown.
        ImageView image = dialogView(NotifyDialogController.class, "image_notify_image");
        assertNotNull(image.getDrawable());
    }

    @Test
    public void evaluationResultShowsRatingAndMarks() {
        // evaluate_type 2 picks the second rating sentence and shows rating2 while rating3 stays
        // gone; the second post with type 3 makes rating3 visible, so a repeated message updates
        // the dialog.
        post(3, "{\"evaluate_type\":2,\"name\":\"阿紫\",\"avatar\":\"\",\"message\":\"聊得开心\"}", 0);
        assertEquals("阿紫", ((TextView) dialogView(EvaluationDialogController.class, "result_name")).getText().toString());
        assertEquals("聊得开心", ((TextView) dialogView(EvaluationDialogController.class, "result_message")).getText().toString());
        assertEquals("挺满意的,是我喜欢的类型", ((TextView) dialogView(EvaluationDialogController.class, "result_rating")).getText().toString());
        assertEquals(View.VISIBLE, dialogView(EvaluationDialogController.class, "rating2").getVisibility());
        assertEquals(View.GONE, dialogView(EvaluationDialogController.class, "rating3").getVisibility());
        post(3, "{\"evaluate_type\":3,\"name\":\"阿紫\",\"avatar\":\"\",\"message\":\"\"}", 0);
        assertEquals(View.VISIBLE, dialogView(EvaluationDialogController.class, "rating3").getVisibility());
    }

    @Test
    public void chat5maoInvitationSendsTheAnswer() {
        // A reply with status 0 is a refusal, so its content becomes the toast; the cancel click
        // sends status=2 with the order id taken from the pushed JSON.
        StubHost.answer("confirmChat5Price", "{\"status\":0,\"content\":\"邀请已过期\"}");
        post(12, "{\"order_id\":\"88\",\"name\":\"阿紫\"}", 0);
        assertEquals("阿紫邀请您进入聊五毛（阅后即焚）", ((TextView) dialogView(Chat5maoController.class, "content")).getText().toString());
        ((Button) dialogView(Chat5maoController.class, "cancel")).performClick();
        // The answer goes out asynchronously, so the test polls for the toast before checking what
        // StubHost received.
        StubHost.waitFor(() -> "邀请已过期".equals(toastText()));
        assertTrue(StubHost.received("status=2, order_id=88"));
    }

    @Test
    public void chat5maoAcceptedOpensTheChatAndRefusedIsTold() {
        // Code 2 means accepted: the app toasts, looks up the user by buid through
        // userDataByVoipAccount, and opens ChatActivity with the returned userInfo; code 3 only
        // toasts a refusal.
        StubHost.answer("userDataByVoipAccount", "{\"status\":1,\"userInfo\":{\"uid\":9,\"username\":\"阿紫\"}}");
        post(13, "{\"code\":2,\"buid\":\"9\",\"name\":\"阿紫\"}", 0);
        assertEquals("开始和阿紫的聊五毛", toastText());
        // peek waits for the chat start without consuming the intent that nextStarted then takes.
        StubHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("阿紫", ((CallingUserInfo) chat.getSerializableExtra("userInfo")).getUsername());

        post(13, "{\"code\":3,\"buid\":\"9\"}", 0);
        assertEquals("对方拒绝聊五毛", toastText());
    }

    @Test
    public void notEnoughMoneyOffersTheChargeScreen() {
        // Code 506 opens a confirm dialog, and its confirm button starts the charge screen named
        // by its full class name.
        post(506, null, 0);
        assertEquals("余额不足，是否去充值？", ((TextView) dialogView(DialogFactory.class, "content")).getText().toString());
        ((Button) dialogView(DialogFactory.class, "confirm")).performClick();
        assertEquals("com.eltalin.xys.module.user.view.activity.UmoneyChargeActivity",
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void payResultsOpenTheResultScreen() {
        // Code 493 carries an Alipay-style result string: status 9000 opens the result screen with
        // result 1, and 8000 toasts a pending notice and passes result 2. The AliPayManager call
        // made here ends in a failure toast, also with result 2.
        post(493, "resultStatus={9000};memo={};result={}", 0);
        assertEquals(1, nextStarted().getIntExtra("result", 0));
        post(493, "resultStatus={8000};memo={};result={}", 0);
        assertEquals("支付结果确认中", toastText());
        assertEquals(2, nextStarted().getIntExtra("result", 0));
        new AliPayManager().pay(activity, "10", "signed order");
        StubHost.waitFor(() -> "支付失败".equals(toastText()));
        assertEquals(2, nextStarted().getIntExtra("result", 0));

        // Code 505 with the default arg1 of 0 opens PayResultActivity with result 1; a WeChat pay
        // call with an empty parameter map ends in a cancel toast and result 2.
        post(505, null, 0);
        assertEquals(PayResultActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(1, nextStarted().getIntExtra("result", 0));
        new WeChatPayManager(activity).pay(activity, new HashMap<>());
        assertEquals("支付已取消", toastText());
        assertEquals(2, nextStarted().getIntExtra("result", 0));
    }
}
