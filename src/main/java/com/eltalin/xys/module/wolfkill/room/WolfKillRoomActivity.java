/*
 * Hosts a room screen whose header buttons are routed through one ButterKnife click handler. A
 * broadcast receiver for the "tc" action is tied to the activity lifecycle: it is registered in
 * onCreate and unregistered in onDestroy. Helper methods switch the message input between an
 * enabled and a disabled look. Other helpers use the NIM SDK to join and leave an audio-only
 * AVChat room and to subscribe to incoming chat-room messages, with each outcome reported through
 * asynchronous callbacks.
 */
package com.eltalin.xys.module.wolfkill.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.eltalin.xys.R;
import com.eltalin.xys.base.XYSBaseActivity;

import java.util.List;

public class WolfKillRoomActivity extends XYSBaseActivity {

    /**
     * ButterKnife assigns these view fields once view binding runs; before that they are null, so
     * setMuteView and resumeFromMute must run only after binding.
     */
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.edit_send)
    EditText editSend;
    @BindView(R.id.txt_room_number)
    TextView txtRoomNumber;
    @BindView(R.id.txt_day)
    TextView txtDay;
    private String sessionId;
    /**
     * Kept as a field so onDestroy can unregister the same instance that was registered; Android
     * throws IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private TcpReciever reciever;

    /**
     * A single method handles all three view ids, and the switch picks the action by id; any other
     * id falls through and does nothing.
     */
    @OnClick({R.id.layout_minimize, R.id.layout_exit, R.id.layout_setting})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_minimize:
                minimize();
                break;
            case R.id.layout_exit:
                exit();
                break;
            case R.id.layout_setting:
                setting();
                break;
        }
    }

    private void minimize() {

    }

    private void exit() {
        // Finishing the activity leads to onDestroy, which unregisters the broadcast receiver.
        finish();
    }

    private void setting() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for broadcasts whose action is "tc". A new receiver instance is registered on
        // every onCreate and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("tc");
        reciever = new TcpReciever();
        registerReceiver(reciever, intentFilter);

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity;
        // Android reports a receiver left registered past destruction as a leaked IntentReceiver.
        unregisterReceiver(reciever);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wolf_kill_room;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initClick() {

    }

    /**
     * Joins the named room as audio only, with a default AVChatOptionalConfig. The outcome arrives
     * later on exactly one of the three callbacks, and onFailed receives only an int code.
     */
    private void joinChatChannel(String roomName) {
        AVChatOptionalConfig config = new AVChatOptionalConfig();
        AVChatManager.getInstance().joinRoom(roomName, AVChatType.AUDIO, config, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    private void mute() {
    }

    /**
     * Makes the input non-clickable, gives it the disabled border, and sets the send button to
     * GONE so it takes no layout space. resumeFromMute reverses exactly these three changes.
     */
    private void setMuteView() {
        editSend.setClickable(false);
        editSend.setBackground(ContextCompat.getDrawable(this, R.drawable.border_input_disable_wolf));
        txtSend.setVisibility(View.GONE);
    }

    private void resumeFromMute() {
        editSend.setClickable(true);
        editSend.setBackground(ContextCompat.getDrawable(this, R.drawable.border_input_wolf));
        txtSend.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the "tc" broadcasts registered in onCreate; the activity registers it without a
     * Handler, so onReceive runs on the main thread.
     */
    private class TcpReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    private void leaveRoom() {
        // finish is called only from onSuccess; on failure or an exception the activity stays
        // open.
        AVChatManager.getInstance().leaveRoom(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                finish();
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    private void initChatRoom() {
        Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
            }
        };

        // Passing true registers the observer with the NIM chat-room service; NIM's observe
        // methods take false to remove a registration.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
    }
}
