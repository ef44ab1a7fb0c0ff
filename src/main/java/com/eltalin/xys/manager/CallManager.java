/*
 * Wraps the NIM call service in one lazily built instance. The constructor subscribes to incoming
 * calls, callee acknowledgements and hang-ups. Those events, and failed call or answer requests,
 * reach the single CallManagerListener. callEnded is the shared teardown: it drops the held
 * incoming call and the in-call flag, then stops the call timer. The call screen should register
 * through setListener before call or answer, because events with no listener are dropped.
 */
package com.eltalin.xys.manager;

import android.os.Message;

import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.manager.call.CallStateManager;
import com.eltalin.xys.manager.login.LoginChecker;
import com.eltalin.xys.util.ToastUtil;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.msg.MsgService;

import de.greenrobot.event.EventBus;

/**
 * The voice call in progress: places, answers and ends it through the NIM call service, keeps
 * its state and the other user's info, and tells the call screen (CallManagerListener) when it
 * starts, connects and ends. An incoming call is held and posted as Message 491 with the
 * caller's CallingUserInfo (sent along with the call as JSON).
 */
public class CallManager {

    public interface CallManagerListener {
        void onCallEnded();

        void onCallConnected();

        void onCallStarted();
    }

    private static CallManager instance;
    /**
     * Only one listener is held. setListener replaces it, and null silences every callback.
     */
    private CallManagerListener listener;
    /**
     * Replaced by each incoming call and by setCallingUserInfo. callEnded leaves it, so the last
     * partner stays readable after the call.
     */
    private CallingUserInfo callingUserInfo;
    private AVChatData incomingCall;
    private boolean inCall;

    private CallManager() {
        // Each observer is registered once, here; getInstance builds only one instance, so no
        // observer is added twice.
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                incomingCall = data;
                // The caller's info comes from the JSON in the call's extra and replaces whichever
                // partner was held before.
                callingUserInfo = new Gson().fromJson(data.getExtra(), CallingUserInfo.class);
                Message msg = Message.obtain();
                msg.what = 491;
                msg.obj = callingUserInfo;
                EventBus.getDefault().post(msg);
            }
        }, true);
        AVChatManager.getInstance().observeCalleeAckNotification(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                if (listener != null) {
                    listener.onCallConnected();
                }
            }
        }, true);
        AVChatManager.getInstance().observeHangUpNotification(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                callEnded();
            }
        }, true);
    }

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public void call(String account, AVChatType type) {
        // Success means only that the call was placed, so onCallStarted fires. Connection is
        // reported later by the acknowledgement observer. Failure or an exception ends the call
        // through EndsOnFailure.
        AVChatManager.getInstance().call(account, type, new AVChatOptionalConfig(), new EndsOnFailure<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                if (listener != null) {
                    listener.onCallStarted();
                }
            }
        });
    }

    public void answer() {
        AVChatManager.getInstance().accept(new AVChatOptionalConfig(), new EndsOnFailure<Void>() {
            @Override
            public void onSuccess(Void v) {
                // Once accepted, the call is no longer pending, so hasIncomingCall turns false
                // before the screen hears of the connection.
                incomingCall = null;
                if (listener != null) {
                    listener.onCallConnected();
                }
            }
        });
    }

    /** Ends the call in progress, or refuses the incoming one. */
    public void hangup() {
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // Teardown runs right after the hang-up request is sent, without waiting for its result.
        callEnded();
    }

    /** Ends the call and tells the user why. */
    public void hangup(String reason) {
        // The toast is shown before teardown, so it appears even if the listener closes the
        // screen.
        ToastUtil.showToast(reason);
        hangup();
    }

    /** A call request whose failure ends the call. */
    private abstract class EndsOnFailure<T> implements AVChatCallback<T> {
        @Override
        public void onFailed(int code) {
            callEnded();
        }

        @Override
        public void onException(Throwable exception) {
            callEnded();
        }
    }

    private void callEnded() {
        incomingCall = null;
        inCall = false;
        // Stopping the timer here covers every way a call ends: a remote hang-up, a local hang-up,
        // and a failed call or answer.
        CallStateManager.getInstance().stopTiming();
        if (listener != null) {
            listener.onCallEnded();
        }
    }

    public boolean toggleMute() {
        // The new state is the inverse of the current one and is returned for display. Calling
        // twice restores the starting state.
        boolean mute = !AVChatManager.getInstance().isMute();
        AVChatManager.getInstance().setMute(mute);
        return mute;
    }

    public boolean toggleHandsFree() {
        boolean speaker = !AVChatManager.getInstance().speakerEnabled();
        AVChatManager.getInstance().setSpeaker(speaker);
        return speaker;
    }

    public void sendMessage(String account, int type, String content, String name) {
        NIMClient.getService(MsgService.class).sendMessage(account, type, content, name);
    }

    public boolean hasIncomingCall() {
        return incomingCall != null;
    }

    public boolean isCalling() {
        return inCall;
    }

    /**
     * Only this setter ever makes isCalling true; callEnded sets the flag back to false.
     */
    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public boolean isLogin() {
        return LoginChecker.getInstance().isLogin();
    }

    public CallingUserInfo getCallingUserInfo() {
        return callingUserInfo;
    }

    public void setCallingUserInfo(CallingUserInfo callingUserInfo) {
        this.callingUserInfo = callingUserInfo;
    }

    public void setListener(CallManagerListener listener) {
        this.listener = listener;
    }
}
