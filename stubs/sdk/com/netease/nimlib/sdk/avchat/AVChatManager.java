/*
 * Stand-in for the NIM SDK's call manager (see NIMClient): keeps the room that was joined and the
 * one call in progress (placed, ringing or connected), its mute and speaker state, and reports to
 * the registered observers. receiveCall, peerAccept and peerHangUp are the host's side: another
 * user calling, the called user answering, the other user hanging up. As the SDK answers over the
 * network, call() reports its outcome on the main thread after it has returned.
 */
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {

    private static final AVChatManager instance = new AVChatManager();
    private String room;
    private AVChatData call;
    private boolean connected;
    private boolean mute;
    private boolean speaker;
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatData>> incomingObservers = new ArrayList<>();
    private final List<Observer<AVChatData>> ackObservers = new ArrayList<>();
    private final List<Observer<AVChatData>> hangUpObservers = new ArrayList<>();

    public static AVChatManager getInstance() {
        return instance;
    }

    public void joinRoom(String roomName, AVChatType type, AVChatOptionalConfig config, AVChatCallback<AVChatData> callback) {
        room = roomName;
        callback.onSuccess(new AVChatData(roomName));
    }

    public void leaveRoom(AVChatCallback<Void> callback) {
        if (room == null) {
            callback.onFailed(-1);
            return;
        }
        room = null;
        callback.onSuccess(null);
    }

    /** Places a call to the account; it rings until the host's peerAccept or peerHangUp. */
    public void call(String account, AVChatType type, AVChatOptionalConfig config, final AVChatCallback<AVChatData> callback) {
        final AVChatData placed = call == null ? new AVChatData(account) : null;
        if (placed != null) {
            call = placed;
            connected = false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placed == null) {
                    callback.onFailed(-1);
                } else {
                    callback.onSuccess(placed);
                }
            }
        });
    }

    /** Answers the ringing incoming call. */
    public void accept(AVChatOptionalConfig config, AVChatCallback<Void> callback) {
        if (call == null || connected) {
            callback.onFailed(-1);
            return;
        }
        connected = true;
        callback.onSuccess(null);
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            observer.onCallEstablished();
        }
    }

    /** Ends the call in progress, or refuses the ringing one. */
    public void hangUp(AVChatCallback<Void> callback) {
        if (call == null) {
            callback.onFailed(-1);
            return;
        }
        endCall();
        callback.onSuccess(null);
    }

    private void endCall() {
        call = null;
        connected = false;
        mute = false;
        speaker = false;
    }

    public AVChatData getCall() {
        return call;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingObservers, observer, register);
    }

    /** Told when the called user answers. */
    public void observeCalleeAckNotification(Observer<AVChatData> observer, boolean register) {
        register(ackObservers, observer, register);
    }

    /** Told when the other user hangs up. */
    public void observeHangUpNotification(Observer<AVChatData> observer, boolean register) {
        register(hangUpObservers, observer, register);
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    private static void tell(List<Observer<AVChatData>> observers, AVChatData data) {
        for (Observer<AVChatData> observer : new ArrayList<>(observers)) {
            observer.onEvent(data);
        }
    }

    /** Host's side: the account calls this user; extra is the text the caller sends along. */
    public void receiveCall(String account, AVChatType type, String extra) {
        call = new AVChatData(account, extra);
        connected = false;
        tell(incomingObservers, call);
    }

    /** Host's side: the called user answers the placed call. */
    public void peerAccept() {
        if (call == null) {
            return;
        }
        connected = true;
        tell(ackObservers, call);
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            observer.onCallEstablished();
        }
    }

    /** Host's side: the other user hangs up (or refuses the placed call). */
    public void peerHangUp() {
        AVChatData ended = call;
        if (ended == null) {
            return;
        }
        endCall();
        tell(hangUpObservers, ended);
    }
}
