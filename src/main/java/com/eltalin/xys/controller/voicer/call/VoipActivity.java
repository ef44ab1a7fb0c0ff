/*
 * Runs the screen for one voice call, from dialing or ringing through the connected call to its
 * end. The static entry points startCall, showIncomingCall, resumeCall and createResumeIntent
 * build an intent whose "callType" and "userInfo" extras decide what onCreate does. It either asks
 * the server for an order and then dials, dials a quick order at once, waits for the user to
 * answer, or shows a call that is already connected. Call progress arrives through a CallManager
 * listener and a CallStateManager listener; both are registered in onCreate and removed in
 * onDestroy, and their UI changes go through VoipHandler messages. Server replies for the order,
 * tips, flowers and follow status come back to the inner callback classes, which update views or
 * end the call, while a static flag stops launchActivity from opening a second window while one is
 * showing.
 */
package com.eltalin.xys.controller.voicer.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.eltalin.xys.manager.CallManager;
import com.eltalin.xys.manager.StatisticsUtils;
import com.eltalin.xys.manager.config.SettingsManager;
import com.eltalin.xys.manager.call.CallStateManager;
import com.eltalin.xys.module.CustomeApplication;
import com.eltalin.xys.module.wolfkill.home.WolfKillHomeActivity;
import com.eltalin.xys.controller.dialog.CallPriceDialog;
import com.eltalin.xys.controller.dialog.Chat5maoController;
import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.controller.dialog.HeightQualityDialog;
import com.eltalin.xys.controller.dialog.PermissionDialog;
import com.eltalin.xys.controller.dialog.SendFlowerDialog;
import com.eltalin.xys.controller.dialog.TwowayReturnDialog;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.controller.voicer.WaitHQTalkActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.util.DeviceUtils;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.AttentionModel;
import com.eltalin.xys.net.VoicerModel;
import com.eltalin.xys.net.result.VoicerModelResult;
import com.eltalin.xys.model.callback.FocusCallback;
import com.eltalin.xys.model.entry.IconStatu;
import com.eltalin.xys.net.entry.NomalCallResult;
import com.eltalin.xys.net.entry.SendFlowerResult;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.R;

import com.eltalin.xys.image.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

/**
 * Implements three interfaces: the proximity sensor blanks the screen, a single onClick switch
 * handles every button, and CallStateManager pushes the call seconds and tip text.
 */
public class VoipActivity extends BaseActivity implements SensorEventListener,
View.OnClickListener, CallStateManager.CallStateListener {

    private TextView signText;
    /**
     * The same instance must be passed to observeAVChatState with true in onCreate and with false
     * in onDestroy, so the field keeps it between the two calls.
     */
    private AvChatObserver avChatObserver;

    private PowerManager powerManager;
    /**
     * Created in onCreate, acquired in onSensorChanged when the sensor reads 0, and released in
     * onPause.
     */
    private PowerManager.WakeLock proximityWakeLock;
    private TextView backText;
    private TextView attentionButton;
    private TextView twowayReturnButton;
    private TextView sendFlowerButton;
    private SensorManager sensorManager;
    private View callInArea;
    private View callOutArea;
    private View muteArea;

    /**
     * 免提按钮所属区域
     */
    private View handsFreeArea;
    private Button muteButton;
    private Button hangupButton;
    private Button handsFreeButton;
    private Button answerButton;
    private Button rejectButton;
    /**
     * 当前通话用户信息对象
     */
    CallingUserInfo userInfo;
    /**
     * For CALL_TYPE_QUICK it is copied from userInfo in onCreate. For CALL_TYPE_OUTGOING it is
     * filled from the server reply in requestNomalCallResult and then written back into userInfo.
     */
    int callOrderId;
    private ImageView headImage;
    private TextView usernameText;
    private TextView ageLabel;
    private TextView addressText;
    private TextView callTimeText;
    private View backgroundView;
    /**
     * Set to true for outgoing and quick calls. Together with callType == CALL_TYPE_ENDED and
     * callSeconds over 30, it decides in onDestroy whether CallEndRunnable is posted.
     */
    private boolean outgoing = false;
    /**
     * Written only by onCallSecondsUpdated and read only by the 30-second check in onDestroy.
     */
    private int callSeconds;
    private View famousTag;
    private View newUserTag;
    private View connectTag;
    private View levelTag;
    private View evaluateTag;
    private TextView ageText;
    private AttentionModel attentionModel;
    VoicerModel callModel;
    /**
     * These codes are dispatched by VoipHandler.handleMessage, so listener callbacks reach the
     * views only through uiHandler messages.
     */
    private static final int MSG_SHOW_CONNECTED_UI = 16;
    private static final int MSG_SET_TIP_TEXT = 17;
    private static final int MSG_START_TIMEOUT = 18;
    private WeakHandler<VoipActivity> uiHandler;
    /**
     * Starts as the launch type from the extras. CallManagerCallback later overwrites it with
     * CONNECTED or ENDED, so after launch it tracks the call's state rather than how the call
     * began.
     */
    int callType;
    int pendingState;
    /**
     * These are values of the "callType" extra. CALL_TYPE_ENDED is never passed in by the entry
     * points; it is only set by onCallEnded.
     */
    public static final int CALL_TYPE_INCOMING = 0;
    public static final int CALL_TYPE_OUTGOING = 1;
    public static final int CALL_TYPE_CONNECTED = 2;
    public static final int CALL_TYPE_ENDED = 3;
    public static final int CALL_TYPE_QUICK = 4;
    /**
     * Static, so it is shared across instances. launchActivity sets it right after startActivity,
     * before onCreate runs, and onDestroy clears it.
     */
    private static boolean active = false;
    /**
     * Holds the time onCallStarted fired, or 0. onCallConnected reads it to report the connect
     * time and then resets it.
     */
    private long connectStartMillis = 0;

    /**
     * The models and the handler are built in the constructor, before onCreate. Their callbacks
     * are inner classes, so they are bound to this instance.
     */
    public VoipActivity() {
        attentionModel = new AttentionModel(new FocusResultCallback());
        callModel = new VoicerModel(new CallResultCallback());
        uiHandler = new VoipHandler(this);
    }

    @SuppressWarnings({ "unused" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_voip);
        // Without extras, callType stays 0, which equals CALL_TYPE_INCOMING, and userInfo stays
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            callType = extras.getInt("callType");
            userInfo = (CallingUserInfo) extras.getSerializable("userInfo");
        }

        // OUTGOING only asks the server for an order here, and the actual dial happens in
        // requestNomalCallResult once status 1 comes back. QUICK already carries its order id, so
        // it dials immediately.
        if (callType == CALL_TYPE_OUTGOING || callType == CALL_TYPE_QUICK) {
            if (callType == CALL_TYPE_OUTGOING) {
                callModel.requestNomalCall(userInfo.getUid());
            } else {
                callOrderId = userInfo.getQuickOrderId();
                CallManager.getInstance().call(String.valueOf(userInfo.getUid()),
                        AVChatType.AUDIO);
            }
            outgoing = true;
        } else {
            if (callType == CALL_TYPE_INCOMING) {
                if (!CallManager.getInstance().hasIncomingCall()) {
                    // finish() does not return early, so the rest of onCreate still runs on an
                    // activity that is finishing.
                    finish();
                }
                outgoing = false;
            } else if (callType == CALL_TYPE_CONNECTED) {
                CallManager.getInstance().setInCall(true);
                // For a resumed call, the user comes from CallManager and replaces whatever the
                // intent carried.
                userInfo = CallManager.getInstance().getCallingUserInfo();
            }
        }
        // From here on, CallManager reports started, connected and ended events to
        // CallManagerCallback.
        CallManager.getInstance().setListener(new CallManagerCallback());
        avChatObserver = new AvChatObserver();
        AVChatManager.getInstance().observeAVChatState(avChatObserver, true);
        initViews();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // While held, this lock turns the screen off. Creating it does not acquire it; only
        // onSensorChanged does.
        proximityWakeLock = powerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
        // Background mode is false while this window is in front. onDestroy and the back button
        // set it back to true.
        CallStateManager.getInstance().setBackgroundMode(false);
        CallStateManager.getInstance().addListener(this);
        requestUserInfo();
        DeviceUtils.showOnLockScreen(this);
        // The permission dialog appears on every launch while the stored boolean
        // "permision_notifi_voice" is false. Each of its three listeners receives this activity.
        if (!SettingsManager.getInstance().getBoolean("permision_notifi_voice")) {
            PermissionDialog showPermissionNotifiDialog = PermissionDialog
                    .showDialog(this, PermissionDialog.class);
            showPermissionNotifiDialog.setPositiveListener(new PermissionPositiveListener(this));
            showPermissionNotifiDialog.setNegativeListener(new PermissionNegativeListener(this));
            showPermissionNotifiDialog.setCheckListener(new PermissionCheckListener(this));
        }
        ageText = (TextView) findViewById(R.id.voip_age);
        famousTag = findViewById(R.id.voip_tag_famouse);
        newUserTag = findViewById(R.id.voip_tag_new_user);
        connectTag = findViewById(R.id.voip_tag_height_connect);
        levelTag = findViewById(R.id.voip_tag_height_level);
        evaluateTag = findViewById(R.id.voip_tag_height_evaluate);
        signText = (TextView) findViewById(R.id.voip_personal_sign);
        // userInfo is used without a null check, so every launch path must supply it. ageText is
        // the same voip_age view as ageLabel, so it keeps initViews' "0" for an age of -1.
        ageText.setText(userInfo.getAge() == -1 ? "0" : String.valueOf(userInfo.getAge()));
        signText.setText(userInfo.getSuggest());
        // Each tag becomes visible only when its code is exactly 1. Without icon data, the tags
        // keep the visibility set in the layout.
        IconStatu iconStatu = userInfo.getIcon();
        if (iconStatu != null) {
            setViewVisible(famousTag, iconStatu.getGoodseiyuu());
            setViewVisible(newUserTag, iconStatu.getNewUser());
            setViewVisible(connectTag, iconStatu.getVoiceLv());
            setViewVisible(levelTag, iconStatu.getUserLv());
            setViewVisible(evaluateTag, iconStatu.getHaoLv());
        }
    }

    /**
     * Any code other than 1, such as 0 or -1, gives GONE, so the tag takes no space in the layout.
     */
    private void setViewVisible(View view, int code) {
        if (code == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Both requests are asynchronous. Their replies land in FocusResultCallback.onFocusStatus and
     * CallResultCallback.requestRandomTipsResult.
     */
    private void requestUserInfo() {
        attentionModel.requestFocusStatus(userInfo.getUid());
        callModel.requestRandomTips(0);
    }

    /**
     * Runs when VoipHandler handles MSG_START_TIMEOUT, which onCallStarted sends. The runnable
     * goes onto a local Handler that no field keeps, so it fires 15000 ms (15 s) later regardless
     * of what happens in between, and CallTimeoutRunnable receives this activity.
     */
    private void scheduleTimeout() {
        Handler handler = new Handler();
        handler.postDelayed(new CallTimeoutRunnable(this), 15000);
    }

    /**
     * Shows the confirm-hang-up dialog and binds both of its buttons to listener objects that hold
     * this activity.
     */
    final void showHangupDialog() {
        Chat5maoController hangupUserDialog = Chat5maoController
                .showDialog(this, Chat5maoController.class);
        hangupUserDialog.setHangupListener(new HangupConfirmListener(this));
        hangupUserDialog.setCancelListener(new HangupCancelListener(this));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on every resume and unregistered in onPause.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 当前窗口是否正在显示
     */
    public static boolean isShowing() {
        // Because this reads the static flag, it returns true from launchActivity until onDestroy,
        // including while the window is paused or behind another screen.
        return active;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // Restoring background mode and removing the listener stop seconds and tip updates from
        // reaching a destroyed activity.
        CallStateManager.getInstance().setBackgroundMode(true);
        CallStateManager.getInstance().removeListener(this);
        AVChatManager.getInstance().observeAVChatState(avChatObserver, false);
        // The call may go on without this window; its end no longer reaches this activity.
        CallManager.getInstance().setListener(null);
        // For example, an outgoing call that ended after 31 s posts CallEndRunnable with a 2000 ms
        // delay, so it runs after this activity is gone. A call of exactly 30 s, or any incoming
        // call, posts nothing.
        if (outgoing && callType == CALL_TYPE_ENDED && callSeconds > 30) {
            Handler handler = new Handler();
            handler.postDelayed(new CallEndRunnable(this), 2000);
        }
        // Cleared last so that launchActivity can open a new call window afterwards.
        active = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the proximity sensor is only read while the
        // window is in front.
        sensorManager.unregisterListener(this);
        // Calling release() on a lock that is not held can throw. The catch prints the error, and
        // onPause still completes.
        if (proximityWakeLock != null) {
            try {
                proximityWakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        backText = (TextView) findViewById(R.id.voip_back);
        backText.setOnClickListener(this);
        attentionButton = (TextView) findViewById(R.id.voip_pay_attention);
        attentionButton.setOnClickListener(this);
        twowayReturnButton = (TextView) findViewById(R.id.voip_twoway_return);
        twowayReturnButton.setOnClickListener(this);
        backgroundView = findViewById(R.id.voip_bg_view);
        callInArea = findViewById(R.id.voip_bottom_menu_area_call_in);
        callOutArea = findViewById(R.id.voip_bottom_menu_area_call_out);
        muteArea = findViewById(R.id.voip_call_out_area_mute);
        handsFreeArea = findViewById(R.id.voip_call_out_area_handfree);
        muteButton = (Button) findViewById(R.id.voip_bottom_menu_mute);
        hangupButton = (Button) findViewById(R.id.voip_bottom_menu_hangup);
        handsFreeButton = (Button) findViewById(R.id.voip_bottom_menu_handfree);
        answerButton = (Button) findViewById(R.id.voip_bottom_menu_answer);
        rejectButton = (Button) findViewById(R.id.voip_bottom_menu_not_answer);
        callTimeText = (TextView) findViewById(R.id.voip_call_time_text);
        sendFlowerButton = (TextView) findViewById(R.id.voip_send_flower);

        muteButton.setOnClickListener(this);
        handsFreeButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        sendFlowerButton.setOnClickListener(this);

        // INCOMING shows only the answer and reject area. OUTGOING and QUICK show the hang-up area
        // with mute and hands-free hidden. CONNECTED shows every control, and any other value
        // leaves the layout's defaults.
        if (callType == CALL_TYPE_INCOMING) {
            callOutArea.setVisibility(View.GONE);
            callInArea.setVisibility(View.VISIBLE);
        } else if (callType == CALL_TYPE_OUTGOING || callType == CALL_TYPE_QUICK) {
            callInArea.setVisibility(View.GONE);
            callOutArea.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space for mute and hands-free until
            // MSG_SHOW_CONNECTED_UI makes them visible.
            muteArea.setVisibility(View.INVISIBLE);
            handsFreeArea.setVisibility(View.INVISIBLE);
        } else if (callType == CALL_TYPE_CONNECTED) {
            callInArea.setVisibility(View.GONE);
            callOutArea.setVisibility(View.VISIBLE);
            muteArea.setVisibility(View.VISIBLE);
            handsFreeArea.setVisibility(View.VISIBLE);
            callTimeText.setVisibility(View.VISIBLE);
            backText.setVisibility(View.VISIBLE);
            twowayReturnButton.setVisibility(View.VISIBLE);
            sendFlowerButton.setVisibility(View.VISIBLE);
            attentionButton.setVisibility(View.VISIBLE);
        }
        headImage = (ImageView) findViewById(R.id.voip_head_image);
        usernameText = (TextView) findViewById(R.id.voip_username);
        ageLabel = (TextView) findViewById(R.id.voip_age);
        addressText = (TextView) findViewById(R.id.voip_address);
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(Glide.with(this), headImage, userInfo.getAvatar());
            usernameText.setText(userInfo.getUsername());
            // A gender of "1" picks the male drawables. Any other value, including null, picks the
            // female ones, because "1".equals is called on the literal and so cannot throw.
            int genderBg = "1".equals(userInfo.getGender()) ? R.drawable.making_a_list_gender_man2_1
                    : R.drawable.making_a_list_gender2_1;
            ageLabel.setBackgroundResource(genderBg);
            // An age of -1 is shown as "0"; any other age is shown as its number.
            ageLabel.setText(userInfo.getAge() == -1 ? "0" : String.valueOf(userInfo.getAge()));
            addressText.setText(userInfo.getAdress());
            int pageBackground = "1".equals(userInfo.getGender()) ? R.drawable.male_background
                    : R.drawable.the_female_background;
            backgroundView.setBackgroundResource(pageBackground);
        }
    }

    /**
     *
     * 发起呼叫
     *  @param context   上下文
     *  @param userInfo  被叫对象
     */
    public static void startCall(Context context, CallingUserInfo userInfo) {
        // The checks run in order: blacklisted, already in a call, then not logged in. Each of
        // them stops the dial, and a null userInfo does nothing at all.
        if (userInfo != null) {
            if (userInfo.getIsBlack() == 1) {
                ToastUtil.showToast("您已经被对方拉入黑名单");
                return;
            }
            if (CallManager.getInstance().isCalling()) {
                ToastUtil.showToast("您正在通话中，请先中断本次通话");
                return;
            }
            if (!CallManager.getInstance().isLogin()) {
                // When not logged in, a Message with what = 513 is posted on the default EventBus
                // instead of showing the price dialog.
                Message msg = Message.obtain();
                msg.what = 513;
                EventBus.getDefault().post(msg);
            } else {
                // A quick-call price of 0 falls back to the voice tariff. For example, quick 0
                // with tariff 5 gives 5, and quick 8 gives 8.
                int quickPrice = userInfo.getQuickCallPrice() == 0 ? userInfo
                        .getVoiceTariff() : userInfo.getQuickCallPrice();
                        // The cast means callers must pass an Activity as context; any other
                        // Context throws ClassCastException here.
                        CallPriceDialog priceDialog = DialogFactory
                                .showDialog((Activity) context, CallPriceDialog.class);
                        priceDialog.setPriceListener(new CallPriceListener(quickPrice));
                        priceDialog.setConfirmListener(new StartCallListener(userInfo, context));
            }
        }
    }

    /**
     *被叫接听注册
     *
     * @param context  上下文
     * @param userInfo  被叫方对象
     */
    public static void showIncomingCall(Context context, CallingUserInfo userInfo) {
        // The window opens only while CallManager still reports an incoming call. A locked screen
        // is unlocked first so the call screen can be seen.
        if (CallManager.getInstance().hasIncomingCall()) {
            if (DeviceUtils.isScreenLocked(CustomeApplication.getContext())) {
                DeviceUtils.unlockScreen(CustomeApplication.getContext());
            }
            launchActivity(context, CALL_TYPE_INCOMING, userInfo);
        }
    }

    public static void resumeCall(Context context) {
        CallingUserInfo userInfo = CallManager.getInstance().getCallingUserInfo();
        // Goes through launchActivity, so this does nothing while a call window is already
        // showing.
        if (CallManager.getInstance().isCalling() && userInfo != null) {
            launchActivity(context, CALL_TYPE_CONNECTED, userInfo);
        }
    }

    public static Intent createResumeIntent(Context context) {
        Intent intent;
        // Without a running call or without user info, the intent opens the home screen. This path
        // does not set the active flag that launchActivity sets.
        if (CallManager.getInstance().isCalling()) {
            CallingUserInfo userInfo = CallManager.getInstance().getCallingUserInfo();
            if (userInfo != null) {
                LogUtil.d("isCalling........########.............isOk");
                intent = new Intent(context, VoipActivity.class);
                intent.putExtra("callType", CALL_TYPE_CONNECTED);
                intent.putExtra("userInfo", userInfo);
            } else {
                intent = new Intent(context, WolfKillHomeActivity.class);
            }
        } else {
            intent = new Intent(context, WolfKillHomeActivity.class);
        }
        return intent;
    }

    /*
     *  整个语音通话模块的入口窗口
     * 
     *  @param context 窗口上下文
     *  @param callType  通话类型，拨出电话和被叫电话
     *  @param userInfo 被叫对象
     */
    static void launchActivity(Context context, int callType,
            CallingUserInfo userInfo) {
        // 只有在当前窗口未显示(即打电话所弹出的拨号界面为未出现状态)，并且当前呼叫用户信息不为空的情况才可以执行初始化并显示通话窗口
        if (!isShowing() && userInfo != null) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // this screen. The flag is set right after startActivity, so a second request made
            // before onCreate is already refused.
            Intent intent = new Intent(context, VoipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("callType", callType);
            intent.putExtra("userInfo", userInfo);
            context.startActivity(intent);
            active = true;
            // Stores the user so that resumeCall and createResumeIntent can rebuild the window
            // later.
            CallManager.getInstance().setCallingUserInfo(userInfo);
        }
    }

    /**
     *                          通话界面点击事件捕获
     * 
     *     @param view 点击事件的控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.voip_back:
            // Leaves the screen without hanging up, so the call goes on with background mode set
            // to true.
            finish();
            CallStateManager.getInstance().setBackgroundMode(true);
            break;
        case R.id.voip_send_flower:
            SendFlowerDialog sendFlowerDialog = DialogFactory
            .showDialog(this, SendFlowerDialog.class);
            sendFlowerDialog.setSendListener(new SendFlowerListener(this));
            break;
        case R.id.voip_pay_attention:
            // The reply arrives in FocusResultCallback.onFocusResult.
            attentionModel.requestFocus(userInfo.getUid());
            break;
        case R.id.voip_twoway_return:
            TwowayReturnDialog dialog = TwowayReturnDialog
            .showDialog(this, TwowayReturnDialog.class);
            dialog.setConfirmListener(new TwowayReturnConfirmListener(this));
            dialog.setCancelListener(new TwowayReturnCancelListener(this));
            break;
        case R.id.voip_bottom_menu_mute:
            // The boolean returned picks the drawable: true shows the pressed mute icon, and false
            // shows the normal one. Hands-free below works the same way.
            if (CallManager.getInstance().toggleMute()) {
                muteButton
                .setBackgroundResource(R.drawable.seiyu_call_mute_click);
            } else {
                muteButton.setBackgroundResource(R.drawable.seiyu_call_mute);
            }
            break;
        case R.id.voip_bottom_menu_hangup:
            // Hang-up and reject both call hangup(), and neither of them finishes the window here.
            CallManager.getInstance().hangup();
            break;
        case R.id.voip_bottom_menu_handfree:
            if (CallManager.getInstance().toggleHandsFree()) {
                handsFreeButton
                .setBackgroundResource(R.drawable.seiyu_call_handfree_click);
            } else {
                handsFreeButton
                .setBackgroundResource(R.drawable.seiyu_call_handfree);
            }
            break;
        case R.id.voip_bottom_menu_answer:
            // The connected layout appears only when onCallConnected posts MSG_SHOW_CONNECTED_UI.
            CallManager.getInstance().answer();
            break;
        case R.id.voip_bottom_menu_not_answer:
            CallManager.getInstance().hangup();
            break;
        default:
            break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // A distance of exactly 0.0 acquires the lock if it is not already held. Any other reading
        // never releases the lock here; it only turns off reference counting when the lock is not
        // held. Release happens in onPause.
        float[] values = sensorEvent.values;
        if (values != null
                && sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (values[0] == 0.0) {
                if (!proximityWakeLock.isHeld()) {
                    proximityWakeLock.acquire();
                }
            } else {
                if (!proximityWakeLock.isHeld()) {
                    proximityWakeLock.setReferenceCounted(false);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key opens a confirm dialog and returns true, which consumes the key so the
        // default finish does not run. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Chat5maoController cloesDialog = Chat5maoController
            .showDialog(this, Chat5maoController.class);
            cloesDialog.setHangupListener(new BackConfirmListener(this));
            cloesDialog.setCancelListener(new BackCancelListener(this));
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     *             终止通话窗口
     */
    final void endCall() {
        // Used when the order request fails, after a null reply or a status other than 1. It hangs
        // up, closes the window, clears the in-call flag and stops the timer.
        CallManager.getInstance().hangup();
        finish();
        CallManager.getInstance().setInCall(false);
        CallStateManager.getInstance().stopTiming();
    }

    @Override
    public void onCallSecondsUpdated(int seconds) {
        // Only stored here; onDestroy reads it to decide on CallEndRunnable.
        callSeconds = seconds;
    }

    @Override
    public void onTipTextUpdated(int tipType, String tipText) {
        // Negative tip types are dropped. The handler uses only the text in obj and ignores the
        // type in arg1.
        if (tipType >= 0) {
            Message msg = new Message();
            msg.what = MSG_SET_TIP_TEXT;
            msg.arg1 = tipType;
            msg.obj = tipText;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Of the SDK events, only a server disconnect (a toast) and a device error (a log line) do
     * anything; the other callbacks are empty.
     */
    class AvChatObserver implements AVChatStateObserver {

        @Override
        public void onUserJoin(String account) {

        }

        @Override
        public void onUserLeave(String account, int event) {

        }

        @Override
        public void onCallEstablished() {

        }

        @Override
        public void onDisconnectServer() {
            ToastUtil.showToast("从通话服务器断开连接");
        }

        @Override
        public void onNetworkStatusChange(int status) {

        }

        @Override
        public void onConnectedServer(int event, String account, String token) {

        }

        @Override
        public void onRecordEnd(String[] recordFiles, int code) {

        }

        @Override
        public void onOpenDeviceError(int error) {
            LogUtil.e("XYS", "onOpenDeviceError __ code " + error);
        }

        @Override
        public void onProtocolIncompatible(int code) {

        }
    }

    class CallManagerCallback implements CallManager.CallManagerListener {

        @Override
        public void onCallEnded() {
            CallStateManager.getInstance().stopTiming();
            callType = CALL_TYPE_ENDED;
            finish();
        }

        @Override
        public void onCallConnected() {
            uiHandler.sendEmptyMessage(MSG_SHOW_CONNECTED_UI);
            callType = CALL_TYPE_CONNECTED;
            CallManager.getInstance().setInCall(true);
            CallStateManager.getInstance().startTiming();
            if (connectStartMillis > 0) {
                // For example, a connect 7600 ms after the start gives 7600 / 1000f = 7.6, which
                // is truncated to 7 seconds. Nothing is reported if onCallStarted never ran, and
                // the reset stops a repeated connect event from reporting twice.
                int useTime = (int) ((System.currentTimeMillis() - connectStartMillis) / 1000f);
                StatisticsUtils.onEventValue(VoipActivity.this, "phone_connect_time", useTime);
            }
            connectStartMillis = 0;
        }

        @Override
        public void onCallStarted() {
            // Records the start for the connect-time statistic and, through the handler, schedules
            // the 15-second timeout.
            connectStartMillis = System.currentTimeMillis();
            uiHandler.sendEmptyMessage(MSG_START_TIMEOUT);
        }
    }

    class CallResultCallback extends VoicerModelResult {

        VoipActivity activity() {
            return VoipActivity.this;
        }

        @Override
        public void requestNomalCallResult(NomalCallResult result) {
            // A null reply ends the call. Status 1 stores the order id in userInfo, registers the
            // user with CallManager and dials. Every other status shows a toast or posts a delayed
            // runnable and then calls endCall.
            if (result == null) {
                endCall();
            } else if (result.getStatus() == 1) {
                callOrderId = result.getData();
                userInfo.setNomalOrderId(callOrderId);
                CallManager.getInstance().setCallingUserInfo(userInfo);
                CallManager.getInstance().call(String.valueOf(userInfo.getUid()),
                        AVChatType.AUDIO);
            } else {
                if (result.getStatus() == -3) {
                    ToastUtil.showToast(result.getContent());
                } else if (result.getStatus() == -4) {
                    Handler handler = new Handler();
                    // Here this is the callback object, not the activity, and its activity()
                    // method leads back to the window. Because endCall runs right after, the 2000
                    // ms runnable fires after the window has finished.
                    handler.postDelayed(new RechargeRunnable(this), 2000);
                } else if (result.getStatus() == -5) {
                    ToastUtil.showToast(result.getContent());
                } else if (result.getStatus() == -6) {
                    Handler handler = new Handler();
                    handler.postDelayed(new CallFailRunnable(this), 2000);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
                endCall();
            }
        }

        @Override
        public void requestHeightQualityCallResult(StatusResult result) {
            if (result != null) {
                // Status 1 opens WaitHQTalkActivity, then hangs up and closes this window. Status
                // -4 offers HeightQualityDialog, while -3 and any other status only show a toast.
                if (result.getStatus() == 1) {
                    WaitHQTalkActivity.start(VoipActivity.this, null);
                    CallManager.getInstance().hangup();
                    VoipActivity.this.finish();
                } else if (result.getStatus() == -3) {
                    ToastUtil.showToast("对方资费错误");
                } else if (result.getStatus() == -4) {
                    HeightQualityDialog dialog = HeightQualityDialog
                            .showDialog(VoipActivity.this, HeightQualityDialog.class);
                    dialog.setConfirmListener(new HeightQualityConfirmListener(this));
                    dialog.setCancelListener(new HeightQualityCancelListener(this));
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void requestSendFlowerResult(SendFlowerResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    // With status 1, getData() is used without a check. For example, a count of 3
                    // sends "[鲜花]x3" both as a chat message to the other user and in the flower
                    // toast.
                    CallManager.getInstance().sendMessage(String.valueOf(userInfo.getUid()), 0,
                            "[鲜花]x" + result.getData().getNum(), userInfo.getUsername());
                    ToastUtil.createQuickSendFlowerToast(VoipActivity.this, userInfo.getUid(), R.drawable.send_flower_icon,
                            "[鲜花]x" + result.getData().getNum(), result.getData().getNum(), null);
                } else if (result.getStatus() == -4) {
                    HeightQualityDialog dialog = HeightQualityDialog
                            .showDialog(VoipActivity.this, HeightQualityDialog.class);
                    dialog.setConfirmListener(new FlowerRechargeConfirmListener(this));
                    dialog.setCancelListener(new FlowerRechargeCancelListener(this));
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void requestRandomTipsResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    // The tip goes into callTimeText, the same view MSG_SET_TIP_TEXT writes to, so
                    // whichever arrives later overwrites the other.
                    callTimeText.setVisibility(View.VISIBLE);
                    callTimeText.setText(result.getContent());
                }
            }
        }
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity. The activity is
     * passed to the WeakHandler base and comes back as target in handleMessage.
     */
    static class VoipHandler extends WeakHandler<VoipActivity> {

        public VoipHandler(VoipActivity target) {
            super(target);
        }

        @Override
        protected void handleMessage(VoipActivity target, Message msg) {
            switch (msg.what) {
            case MSG_SHOW_CONNECTED_UI:
                // These steps match the CONNECTED branch of initViews, so a call that connects in
                // this window ends up with the same layout as a resumed one.
                target.callInArea.setVisibility(View.GONE);
                target.callOutArea.setVisibility(View.VISIBLE);
                target.muteArea.setVisibility(View.VISIBLE);
                target.handsFreeArea.setVisibility(View.VISIBLE);
                target.callTimeText.setVisibility(View.VISIBLE);
                target.backText.setVisibility(View.VISIBLE);
                target.attentionButton.setVisibility(View.VISIBLE);
                target.sendFlowerButton.setVisibility(View.VISIBLE);
                target.twowayReturnButton.setVisibility(View.VISIBLE);
                break;
            case MSG_SET_TIP_TEXT:
                String tipText = (String) msg.obj;
                target.callTimeText.setText(tipText);
                break;
            case MSG_START_TIMEOUT:
                target.scheduleTimeout();
                break;
            default:
                break;
            }
        }
    }

    class FocusResultCallback extends FocusCallback {

        @Override
        public void onFocusResult(StatusResult result) {
            // Called after the follow button is tapped. Status 1 changes the button's top icon and
            // confirms with a toast; any other status shows the server's text.
            if (result != null) {
                if (result.getStatus() == 1) {
                    attentionButton.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.call_has_been_focused_on2_1, 0, 0);
                    ToastUtil.showToast("关注成功 ，对方关注你后你们就能成为好友了");
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void onFocusStatus(StatusResult result) {
            // Called once at startup from requestUserInfo. It only changes the icon when the user
            // is already followed and never shows a toast.
            if (result != null) {
                if (result.getStatus() == 1) {
                    attentionButton.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.call_has_been_focused_on2_1, 0, 0);
                }
            }
        }
    }
}
