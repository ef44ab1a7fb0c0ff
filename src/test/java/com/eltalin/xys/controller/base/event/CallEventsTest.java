/*
 * Each test drives call-related events, either through EventTestBase's post helper or through
 * direct calls on CallManager and AVChatManager. It then checks the resulting screen, toast,
 * notification, dialog, HTTP request or media player. The @After hangup ends any call a test left
 * open, because CallManager is one shared instance.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltalin.xys.StubHost;
import com.eltalin.xys.controller.dialog.CallEvaluateController;
import com.eltalin.xys.controller.voicer.call.VoipActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.manager.CallManager;
import com.eltalin.xys.manager.config.SettingsManager;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events about voice calls, through CallManager, the NIM stand-in's host side and VoipActivity. */
@RunWith(RobolectricTestRunner.class)
public class CallEventsTest extends EventTestBase {

    /**
     * One fixed caller, parsed with Gson from the same JSON that the incoming-call test sends, so
     * uid 9 appears again in the comment request.
     */
    private static final CallingUserInfo ANN = new Gson().fromJson("{\"uid\":9,\"username\":\"Ann\"}", CallingUserInfo.class);

    @After
    public void endCall() {
        CallManager.getInstance().hangup();
    }

    @Test
    public void incomingCallOpensTheCallScreen() {
        SettingsManager.getInstance().setBoolean("permision_notifi_voice", true);
        AVChatManager.getInstance().receiveCall("9", AVChatType.AUDIO, "{\"uid\":9,\"username\":\"Ann\"}");
        Intent call = nextStarted();
        // The started intent must mark the call as incoming. Using -1 as the default makes a
        // missing extra fail the assertion.
        assertEquals(VoipActivity.CALL_TYPE_INCOMING, call.getIntExtra("callType", -1));
        ActivityController<VoipActivity> screen = Robolectric.buildActivity(VoipActivity.class, call).setup();
        assertEquals("Ann", ((TextView) screen.get().findViewById(com.eltalin.xys.R.id.voip_username)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void callEndHangsUpAndTellsWhenTheNetworkIsGone() {
        // Both halves set the in-call flag first, so code 507 has a call to end. The second half
        // also clears the active network, which adds the network-lost toast to the expected
        // result.
        CallManager.getInstance().setInCall(true);
        post(507, null, 0);
        assertFalse(CallManager.getInstance().isCalling());

        CallManager.getInstance().setInCall(true);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        post(507, null, 0);
        assertFalse(CallManager.getInstance().isCalling());
        assertEquals("网络断开，通话结束", toastText());
    }

    @Test
    public void signedOutCallerIsToldTheCallServiceFailed() {
        VoipActivity.startCall(activity, ANN);
        // Nothing signs in to the call service in this test, so startCall is expected to answer
        // with the failure toast.
        assertEquals("语音服务登录失败，请稍后再试", toastText());
    }

    @Test
    public void backgroundCallNoticeReturnsToTheCall() throws Exception {
        CallManager.getInstance().setInCall(true);
        CallManager.getInstance().setCallingUserInfo(ANN);
        // Code 495 with a non-zero last argument is expected to post an ongoing notice that names
        // the caller and reopens VoipActivity. With 0, the notice read afterwards carries the
        // ended text and no ongoing flag.
        post(495, "Ann", 60);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您正在通话中:Ann", notice.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(VoipActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());

        post(495, "Ann", 0);
        notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您正在通话中:通话已结束！", notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, notice.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void endedCallRatingSendsTheComment() {
        // The server's reply for the comment action is written before the dialog sends its
        // request. Status 1 is the success that the toast waits for.
        StubHost.answer("comment", "{\"status\":1}");
        // Code 497 with the caller and 77 is expected to open the rating dialog, and 77 comes back
        // as orderId in the request.
        post(497, ANN, 77);
        assertEquals("Ann", ((TextView) dialogView(CallEvaluateController.class, "name")).getText().toString());
        ((RadioButton) dialogView(CallEvaluateController.class, "1")).setChecked(true);
        ((EditText) dialogView(CallEvaluateController.class, "comment")).setText("很好聊");
        ((Button) dialogView(CallEvaluateController.class, "confirm")).performClick();
        // waitFor runs the main looper until the success toast appears, or fails after ten
        // seconds.
        StubHost.waitFor(() -> "评价成功".equals(toastText()));
        // The logged request must contain these exact fields. Checking the radio button named "1"
        // is expected to send star=3, uid comes from the caller, and orderId comes from the
        // event's number.
        assertTrue(StubHost.received("star=3, uid=9, orderId=77, content=很好聊"));
    }

    @Test
    public void lowCallFeePlaysTheWarningOnceAndReleasesIt() {
        // Giving the warning sound's URL a 2000 ms duration lets the shadow player play to its
        // end. The listener collects each player as it is created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://sound.voiceapp.example/notub.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        post(512, null, 0);
        // Idling lets the player started by code 512 reach STARTED. Idling 2000 ms more lets it
        // finish, and by then it is expected to be released, which is the END state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
