/*
 * Checks the voice-call screen and its static entry points under Robolectric. setUp gives StubHost
 * replies for the follow status, the call tip and the call order (order id 77), and signs in user
 * 5. It also marks the permission notice as seen and subscribes this test to EventBus, which
 * copies every posted Message into posted. Screens open through start(), which records each
 * controller so tearDown can destroy the screens still alive, hang up and stop timing, so the
 * CallManager and CallStateManager singletons don't carry a call into the next test. Tests play
 * the other side with AVChatManager's peerAccept, peerHangUp and receiveCall, and use idle() to
 * advance the main looper's clock so timers fire.
 */
package com.eltalin.xys.controller.voicer.call;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.controller.voicer.WaitHQTalkActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.manager.CallManager;
import com.eltalin.xys.manager.call.CallStateManager;
import com.eltalin.xys.manager.config.SettingsManager;
import com.eltalin.xys.module.user.view.activity.UmoneyChargeActivity;
import com.eltalin.xys.module.wolfkill.home.WolfKillHomeActivity;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoipActivityTest {

    /**
     * The default callee is uid 7 with a voice tariff of 5, which the price dialog shows when no
     * quick price is set.
     */
    private static final String USER = "{\"uid\":7,\"username\":\"Mia\",\"voiceTariff\":5}";
    /**
     * Copies of posted messages are kept, because Message objects come from a pool and may be
     * reused once delivery ends.
     */
    private final List<Message> posted = new ArrayList<>();
    /**
     * Every controller started, in start order, so a test reaches its first screen at index 0 and
     * tearDown can destroy the ones still alive.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        StubHost.start();
        app = RuntimeEnvironment.getApplication();
        UserConfigManage.getInstance().setUserId(5);
        // true means the permission notice was already handled, so that dialog stays hidden except
        // in the test that sets it back to false.
        SettingsManager.getInstance().setBoolean("permision_notifi_voice", true);
        StubHost.answer("focusStatus", "{\"status\":0}");
        StubHost.answer("randomTips", "{\"status\":1,\"content\":\"say hello\"}");
        // Status 1 with data 77 is an accepted order; 77 later shows up in the rating message and
        // in the high-quality call request.
        StubHost.answer("nomalCall", "{\"status\":1,\"data\":77}");
        // Registers the test itself, so onEvent receives every posted Message.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : controllers) {
            // Some tests destroy a controller themselves, so only those not yet destroyed are
            // destroyed here.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        // The call singletons outlive each test, so a call or timer still running is ended here.
        CallManager.getInstance().hangup();
        CallStateManager.getInstance().stopTiming();
    }

    /**
     * onEvent is the handler name EventBus looks up on the registered test.
     */
    public void onEvent(Message message) {
        posted.add(Message.obtain(message));
    }

    private static CallingUserInfo user(String json) {
        return new Gson().fromJson(json, CallingUserInfo.class);
    }

    /**
     * setup() runs the lifecycle through resume; the controller is kept for tearDown and for tests
     * that drive pause, stop and destroy themselves.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * The screen reads the callType and userInfo extras; CallingUserInfo travels as a Serializable
     * extra.
     */
    private VoipActivity screen(int callType, CallingUserInfo info) {
        return start(VoipActivity.class, new Intent(app, VoipActivity.class).putExtra("callType", callType)
                .putExtra("userInfo", info));
    }

    /** An outgoing call whose order the server accepted, dialled and not yet answered. */
    private VoipActivity dialled() {
        VoipActivity activity = screen(VoipActivity.CALL_TYPE_OUTGOING, user(USER));
        // The call object appears once the nomalCall reply is accepted, so its presence marks a
        // placed call.
        StubHost.waitFor(() -> AVChatManager.getInstance().getCall() != null);
        // The tip answer lands on the time line, so a test waits for it before it reads the timer.
        StubHost.waitFor(() -> "say hello".equals(((TextView) activity.findViewById(R.id.voip_call_time_text)).getText().toString()));
        return activity;
    }

    /**
     * idleFor advances the paused main looper's clock and runs what has become due, so delayed
     * tasks and per-second timers fire without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns null when the dialog is missing or not added, so a test can assert that a dialog is
     * absent instead of getting an exception.
     */
    private static View dialogView(Activity activity, Class<?> dialog, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(dialog.getSimpleName());
        return fragment == null || !fragment.isAdded() ? null : fragment.getView().findViewWithTag(tag);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.custom_toast_content)).getText().toString();
    }

    /**
     * Reads the application's record of started activities, taking one start per call.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the first recorded message with that code, or null when none was posted.
     */
    private Message posted(int what) {
        for (Message message : posted) {
            if (message.what == what) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void startCallRefusesBlacklistedBusyAndSignedOut() {
        // A bare Activity with no intent serves as host. Refusals are checked in turn: a
        // blacklisted peer, a call already in progress, then a signed-out user, which posts 513
        // and shows no price dialog.
        Activity host = start(Activity.class, null);
        VoipActivity.startCall(host, user("{\"uid\":7,\"isBlack\":1}"));
        assertEquals("您已经被对方拉入黑名单", toast());
        CallManager.getInstance().setInCall(true);
        VoipActivity.startCall(host, user(USER));
        assertEquals("您正在通话中，请先中断本次通话", toast());
        CallManager.getInstance().setInCall(false);
        UserConfigManage.getInstance().setUserId(-1);
        VoipActivity.startCall(host, user(USER));
        assertNotNull(posted(513));
        assertNull(dialogView(host, com.eltalin.xys.controller.dialog.CallPriceDialog.class, "confirm"));
    }

    @Test
    public void priceDialogShowsQuickPriceOrTariffAndConfirmOpensCallScreen() {
        Activity host = start(Activity.class, null);
        // Without a quick price the dialog shows tariff 5, and a quickCallPrice of 8 takes its
        // place; cancel starts nothing, and confirm starts VoipActivity as an outgoing call, which
        // places the call once opened.
        VoipActivity.startCall(host, user(USER));
        Class<?> dialog = com.eltalin.xys.controller.dialog.CallPriceDialog.class;
        assertTrue(((TextView) dialogView(host, dialog, "content")).getText().toString().contains("5U币"));
        dialogView(host, dialog, "cancel").performClick();
        assertNull(nextStarted());
        VoipActivity.startCall(host, user("{\"uid\":7,\"quickCallPrice\":8,\"voiceTariff\":5}"));
        assertTrue(((TextView) dialogView(host, dialog, "content")).getText().toString().contains("8U币"));
        dialogView(host, dialog, "confirm").performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VoipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(VoipActivity.CALL_TYPE_OUTGOING, intent.getIntExtra("callType", -1));
        start(VoipActivity.class, intent);
        StubHost.waitFor(() -> AVChatManager.getInstance().getCall() != null);
    }

    @Test
    public void orderAnswerCodes() {
        VoipActivity activity = dialled();
        // The dialled account is the peer's uid as a string, and CallManager holds the very
        // userInfo object the screen uses.
        assertEquals("7", AVChatManager.getInstance().getCall().getAccount());
        assertSame(activity.userInfo, CallManager.getInstance().getCallingUserInfo());
        assertFalse(activity.isFinishing());
        assertTrue(StubHost.received("action=nomalCall") && StubHost.received("uid=7"));

        // Each refusal code finishes the screen and shows the server's content as the toast.
        String[][] refusals = {{"-3", "对方正在通话"}, {"-5", "对方已设置免打扰"}, {"2", "下单失败"}};
        for (String[] refusal : refusals) {
            StubHost.answer("nomalCall", "{\"status\":" + refusal[0] + ",\"content\":\"" + refusal[1] + "\"}");
            VoipActivity refused = screen(VoipActivity.CALL_TYPE_OUTGOING, user(USER));
            StubHost.waitFor(refused::isFinishing);
            assertEquals(refusal[1], toast());
        }
        // Status -4 finishes the screen first and opens the charge screen only after a delay,
        // which idle(2) lets pass. Status -6 shows a fixed failure toast after the delay, and a
        // reply that isn't JSON still finishes the screen.
        StubHost.answer("nomalCall", "{\"status\":-4}");
        StubHost.waitFor(screen(VoipActivity.CALL_TYPE_OUTGOING, user(USER))::isFinishing);
        assertNull(nextStarted());
        idle(2);
        assertEquals(UmoneyChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        StubHost.answer("nomalCall", "{\"status\":-6}");
        StubHost.waitFor(screen(VoipActivity.CALL_TYPE_OUTGOING, user(USER))::isFinishing);
        idle(2);
        assertEquals("呼叫失败，请稍后再试", toast());
        StubHost.answer("nomalCall", "not json");
        StubHost.waitFor(screen(VoipActivity.CALL_TYPE_OUTGOING, user(USER))::isFinishing);
    }

    @Test
    public void connectedCallShowsTimerAndTogglesMuteAndHandsFree() {
        VoipActivity activity = dialled();
        // Mute stays invisible until the peer accepts; at 31 seconds the call is still running and
        // the timer reads 00:31.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.voip_call_out_area_mute).getVisibility());
        AVChatManager.getInstance().peerAccept();
        idle(31);
        assertFalse(activity.isFinishing());
        assertTrue(CallManager.getInstance().isCalling());
        for (int id : new int[]{R.id.voip_call_out_area_mute, R.id.voip_send_flower, R.id.voip_twoway_return, R.id.voip_back}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals("00:31", ((TextView) activity.findViewById(R.id.voip_call_time_text)).getText().toString());
        // Each mute click flips the state, so two clicks restore unmuted; hands-free turns the
        // speaker on.
        click(activity, R.id.voip_bottom_menu_mute);
        assertTrue(AVChatManager.getInstance().isMute());
        click(activity, R.id.voip_bottom_menu_mute);
        assertFalse(AVChatManager.getInstance().isMute());
        click(activity, R.id.voip_bottom_menu_handfree);
        assertTrue(AVChatManager.getInstance().speakerEnabled());
    }

    @Test
    public void proximitySensorListensOnlyWhileTheScreenShows() {
        VoipActivity activity = dialled();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The proximity sensor is added after setup, so pause and resume make the screen register
        // again with the sensor present; pause alone removes the listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        controllers.get(0).pause().resume();
        assertTrue(shadowOf(sensors).hasListener(activity));
        controllers.get(0).pause();
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    @Test
    public void maleUserGetsTheMaleBackgroundAndUnknownAgeShowsZero() {
        // Gender "1" selects the male background, and a negative age is shown as 0.
        VoipActivity activity = screen(VoipActivity.CALL_TYPE_OUTGOING, user("{\"uid\":7,\"gender\":\"1\",\"age\":-1}"));
        assertEquals(R.drawable.male_background, shadowOf(activity.findViewById(R.id.voip_bg_view).getBackground()).getCreatedFromResId());
        assertEquals("0", ((TextView) activity.findViewById(R.id.voip_age)).getText().toString());
    }

    @Test
    public void hangUpEndsCallAndAsksForRatingAfterHalfAMinute() {
        // After 31 connected seconds, hang-up clears the call and finishes the screen. Once the
        // screen is destroyed and 2 seconds pass, 497 is posted with the same userInfo and order
        // id 77 in arg1, asking for a rating.
        VoipActivity activity = dialled();
        AVChatManager.getInstance().peerAccept();
        idle(31);
        click(activity, R.id.voip_bottom_menu_hangup);
        assertNull(AVChatManager.getInstance().getCall());
        assertTrue(activity.isFinishing());
        assertFalse(CallManager.getInstance().isCalling());
        controllers.get(0).pause().stop().destroy();
        idle(2);
        Message rating = posted(497);
        assertSame(activity.userInfo, rating.obj);
        assertEquals(77, rating.arg1);
    }

    @Test
    public void unansweredCallOrQuickCallTimesOut() {
        // Outgoing and quick calls both time out when unanswered; the quick call dials the uid
        // from its own info.
        timesOut(dialled());
        VoipActivity quick = screen(VoipActivity.CALL_TYPE_QUICK, user("{\"uid\":8,\"quickOrderId\":31}"));
        assertEquals("8", AVChatManager.getInstance().getCall().getAccount());
        timesOut(quick);
    }

    /**
     * 14 seconds leave the screen open and one more closes it, so the timeout falls after 14
     * seconds and by 15, ending the call with a no-answer toast.
     */
    private static void timesOut(VoipActivity activity) {
        idle(14);
        assertFalse(activity.isFinishing());
        idle(1);
        assertTrue(activity.isFinishing());
        assertNull(AVChatManager.getInstance().getCall());
        assertEquals("对方无应答", toast());
    }

    @Test
    public void peerHangingUpClosesTheScreen() {
        VoipActivity activity = dialled();
        // An accept followed by the peer's hang-up finishes the screen and clears the calling
        // state without any click.
        AVChatManager.getInstance().peerAccept();
        AVChatManager.getInstance().peerHangUp();
        assertTrue(activity.isFinishing());
        assertFalse(CallManager.getInstance().isCalling());
    }

    @Test
    public void focusShowsStatusAndFollows() {
        // focusStatus 1 gives the follow button a top drawable; a focus reply with status 1 toasts
        // a fixed success text, and one with status 0 toasts the server's content.
        StubHost.answer("focusStatus", "{\"status\":1}");
        VoipActivity activity = dialled();
        TextView attention = activity.findViewById(R.id.voip_pay_attention);
        StubHost.waitFor(() -> attention.getCompoundDrawables()[1] != null);
        StubHost.answer("focus", "{\"status\":1}");
        attention.performClick();
        StubHost.waitFor(() -> "关注成功 ，对方关注你后你们就能成为好友了".equals(toast()));
        StubHost.answer("focus", "{\"status\":0,\"content\":\"已关注\"}");
        attention.performClick();
        StubHost.waitFor(() -> "已关注".equals(toast()));
    }

    @Test
    public void sendFlowersMessagesThePeerOrOffersRecharge() {
        VoipActivity activity = dialled();
        AVChatManager.getInstance().peerAccept();
        // After accept, confirming 3 flowers sends sendFlower with num=3. On success it sends the
        // IM text "7: [鲜花]x3" to the peer, and its toast is built on the application context.
        click(activity, R.id.voip_send_flower);
        ((TextView) dialogView(activity, com.eltalin.xys.controller.dialog.SendFlowerDialog.class, "num")).setText("3");
        StubHost.answer("sendFlower", "{\"status\":1,\"data\":{\"num\":3}}");
        dialogView(activity, com.eltalin.xys.controller.dialog.SendFlowerDialog.class, "confirm").performClick();
        List<String> sent = NIMClient.getService(MsgService.class).getSentMessages();
        StubHost.waitFor(() -> sent.contains("7: [鲜花]x3"));
        assertSame(app, ShadowToast.getLatestToast().getView().getContext());
        assertTrue(StubHost.received("num=3"));

        // A -4 reply opens the recharge dialog, whose confirm button starts the charge screen.
        StubHost.answer("sendFlower", "{\"status\":-4}");
        click(activity, R.id.voip_send_flower);
        dialogView(activity, com.eltalin.xys.controller.dialog.SendFlowerDialog.class, "confirm").performClick();
        Class<?> recharge = com.eltalin.xys.controller.dialog.HeightQualityDialog.class;
        StubHost.waitFor(() -> dialogView(activity, recharge, "confirm") != null);
        dialogView(activity, recharge, "confirm").performClick();
        assertEquals(UmoneyChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twowayReturnMovesToHighQualityCall() {
        VoipActivity activity = dialled();
        AVChatManager.getInstance().peerAccept();
        Class<?> dialog = com.eltalin.xys.controller.dialog.TwowayReturnDialog.class;
        Class<?> recharge = com.eltalin.xys.controller.dialog.HeightQualityDialog.class;
        // The twoway dialog's confirm sends heightQualityCall with orderId 77: -3 toasts a tariff
        // error, -4 opens the recharge dialog where cancel starts nothing, and 1 ends this call,
        // finishes the screen and opens the wait screen.
        StubHost.answer("heightQualityCall", "{\"status\":-3}");
        click(activity, R.id.voip_twoway_return);
        dialogView(activity, dialog, "confirm").performClick();
        StubHost.waitFor(() -> "对方资费错误".equals(toast()));
        assertTrue(StubHost.received("orderId=77"));
        StubHost.answer("heightQualityCall", "{\"status\":-4}");
        click(activity, R.id.voip_twoway_return);
        dialogView(activity, dialog, "confirm").performClick();
        StubHost.waitFor(() -> dialogView(activity, recharge, "cancel") != null);
        dialogView(activity, recharge, "cancel").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        StubHost.answer("heightQualityCall", "{\"status\":1}");
        click(activity, R.id.voip_twoway_return);
        dialogView(activity, dialog, "confirm").performClick();
        StubHost.waitFor(activity::isFinishing);
        assertEquals(WaitHQTalkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AVChatManager.getInstance().getCall());
    }

    @Test
    public void backAsksBeforeEndingTheCall() {
        VoipActivity activity = dialled();
        Class<?> dialog = com.eltalin.xys.controller.dialog.Chat5maoController.class;
        // The back key is consumed and asks before ending; cancel keeps the call, and confirm
        // finishes the screen and clears the call.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("要结束通话吗？", ((TextView) dialogView(activity, dialog, "content")).getText().toString());
        dialogView(activity, dialog, "cancel").performClick();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogView(activity, dialog, "confirm").performClick();
        assertTrue(activity.isFinishing());
        assertNull(AVChatManager.getInstance().getCall());
    }

    @Test
    public void permissionDialogShowsUntilItsSettingIsSet() {
        // With the setting false, the permission dialog shows; its check stores true, its confirm
        // opens the app's details settings page, and a later screen no longer shows it.
        SettingsManager.getInstance().setBoolean("permision_notifi_voice", false);
        VoipActivity activity = dialled();
        Class<?> dialog = com.eltalin.xys.controller.dialog.PermissionDialog.class;
        dialogView(activity, dialog, "check").performClick();
        assertTrue(SettingsManager.getInstance().getBoolean("permision_notifi_voice"));
        dialogView(activity, dialog, "confirm").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(dialogView(screen(VoipActivity.CALL_TYPE_OUTGOING, user(USER)), dialog, "check"));
    }

    @Test
    public void incomingCallIsPostedAnsweredAndResumed() {
        Activity host = start(Activity.class, null);
        // Without a pending incoming call, showIncomingCall starts nothing. receiveCall posts 491
        // with the caller parsed from the JSON, and after that showIncomingCall starts the call
        // screen.
        VoipActivity.showIncomingCall(host, user(USER));
        assertNull(shadowOf(host).getNextStartedActivity());
        AVChatManager.getInstance().receiveCall("9", AVChatType.AUDIO, "{\"uid\":9,\"username\":\"Ann\"}");
        CallingUserInfo caller = (CallingUserInfo) posted(491).obj;
        assertEquals(9, caller.getUid());
        assertTrue(CallManager.getInstance().hasIncomingCall());
        VoipActivity.showIncomingCall(host, caller);
        VoipActivity activity = start(VoipActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voip_bottom_menu_area_call_in).getVisibility());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.voip_username)).getText().toString());
        // Answering connects once the looper runs and hides the answer area.
        click(activity, R.id.voip_bottom_menu_answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AVChatManager.getInstance().isConnected());
        assertTrue(CallManager.getInstance().isCalling());
        assertEquals(View.GONE, activity.findViewById(R.id.voip_bottom_menu_area_call_in).getVisibility());

        // voip_back closes the screen while the call goes on, and destroying the screen clears
        // CallManager's listener.
        click(activity, R.id.voip_back);
        assertTrue(activity.isFinishing());
        controllers.get(1).pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(CallManager.getInstance(), "listener"));
        // While a call runs, createResumeIntent targets VoipActivity, and resumeCall starts it
        // with CALL_TYPE_CONNECTED showing the same caller; after hang-up it targets
        // WolfKillHomeActivity.
        assertEquals(VoipActivity.class.getName(), VoipActivity.createResumeIntent(host).getComponent().getClassName());
        VoipActivity.resumeCall(host);
        Intent resume = shadowOf(host).getNextStartedActivity();
        assertEquals(VoipActivity.CALL_TYPE_CONNECTED, resume.getIntExtra("callType", -1));
        VoipActivity resumed = start(VoipActivity.class, resume);
        assertEquals("Ann", ((TextView) resumed.findViewById(R.id.voip_username)).getText().toString());
        click(resumed, R.id.voip_bottom_menu_hangup);
        assertEquals(WolfKillHomeActivity.class.getName(), VoipActivity.createResumeIntent(host).getComponent().getClassName());
    }

    @Test
    public void incomingCallRejectedOrGone() {
        // An incoming screen with no pending call closes at once; with one, not-answer ends the
        // call and clears the pending flag.
        assertTrue(screen(VoipActivity.CALL_TYPE_INCOMING, user(USER)).isFinishing());
        AVChatManager.getInstance().receiveCall("9", AVChatType.AUDIO, "{\"uid\":9}");
        VoipActivity activity = screen(VoipActivity.CALL_TYPE_INCOMING, (CallingUserInfo) posted(491).obj);
        assertFalse(activity.isFinishing());
        click(activity, R.id.voip_bottom_menu_not_answer);
        assertTrue(activity.isFinishing());
        assertNull(AVChatManager.getInstance().getCall());
        assertFalse(CallManager.getInstance().hasIncomingCall());
    }
}
