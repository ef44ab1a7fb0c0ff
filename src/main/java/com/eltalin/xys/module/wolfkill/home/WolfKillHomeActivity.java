/*
 * Home screen for the werewolf game: it shows the signed-in player's profile and a horizontal
 * recommendation list. It also offers entry points to recharge, the personal record, the ranking,
 * room search and a rules guide. onCreate registers a broadcast receiver and binds TcpService;
 * that bound service is the only route this screen uses to send room requests. The service's
 * "login" broadcast fills the profile views, and its "room.enter" broadcast moves the player into
 * a room. Two full-screen popups, one for typing a room number and one for the guide, are built in
 * initView and shown anchored to layoutMain. onDestroy undoes the registration and the binding
 * made in initSocket.
 */
package com.eltalin.xys.module.wolfkill.home;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.eltalin.xys.R;
import com.eltalin.xys.adapter.recycleview.RecomSayouAdapter;
import com.eltalin.xys.base.XYSBaseActivity;
import com.eltalin.xys.module.user.view.activity.UmoneyChargeActivity;
import com.eltalin.xys.module.wolfkill.WolfKillPersonalActivity;
import com.eltalin.xys.module.wolfkill.WolfRankingActivity;
import com.eltalin.xys.module.wolfkill.room.WolfKillRoomActivity;
import com.eltalin.xys.service.TcpService;
import com.eltalin.xys.socket.SocketEncoder;

public class WolfKillHomeActivity extends XYSBaseActivity {


    @BindView(R.id.rv_sayu)
    RecyclerView rvSayu;
    private RecomSayouAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Created in initData and used by the receiver to parse the login payload, so it must exist
     * before a login broadcast arrives.
     */
    private Gson gson;

    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_user_id)
    TextView txtId;

    @BindView(R.id.txt_age)
    TextView txtAge;

    @BindView(R.id.txt_level)
    TextView txtLevel;

    @BindView(R.id.txt_money)
    TextView txtMoney;

    @OnClick(R.id.img_recharge)
    void recharge(){
        Intent it = new Intent(this,UmoneyChargeActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.layout_info)
    void goPersonalInfo() {
        Intent intent = new Intent(this, WolfKillPersonalActivity.class);
        startActivity(intent);
    }

    /**
     * One handler for six views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.layout_create_room, R.id.layout_normal_game, R.id.layout_ranking, R.id.layout_search_room, R.id.layout_user_guide})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_ranking:
                startActivity(new Intent(this, WolfRankingActivity.class));
                break;
            // These two cases share the next branch, so both send room id "0".
            case R.id.layout_create_room:
            case R.id.layout_normal_game:
                searchRoom("0");
                break;
            case R.id.layout_search_room:
                // Relies on popupWindow having been built by initPop; the popup is shown
                // full-screen from the top-left of layoutMain.
                popupWindow.showAtLocation(layoutMain, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.layout_user_guide:
                // Relies on popupUserGuide having been built by initUserGuide.
                popupUserGuide.showAtLocation(layoutMain, Gravity.NO_GRAVITY, 0, 0);
                break;
        }
    }

    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_wolf_home_layout, null);
        // Focusable is true so the EditText can take input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final EditText editInput = (EditText) view.findViewById(R.id.edit_search);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button closes the popup first; only OK then goes on to search.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_ok:
                        String input = editInput.getText().toString();
                        // Empty input is ignored, but any non-empty text is passed on as the room
                        // id, so typing "123" requests room 123.
                        if (!input.isEmpty()) {
                            searchRoom(input);
                        }
                        break;
                }
            }
        };
        view.findViewById(R.id.btn_cancel).setOnClickListener(listener);
        view.findViewById(R.id.btn_ok).setOnClickListener(listener);
    }

    /**
     * The sign is computed over the query-string form of the same fields sent in the JSON. The
     * roomId is inserted without quotes, so s must be numeric for the JSON to hold a number.
     * tcpService is set only once the service has connected; until then nothing is sent.
     */
    private void searchRoom(String s) {
        // For s = "0" this signs "action=room.enter&roomId=0&roomType=1" and sends
        // {"action":"room.enter","roomId":0,"roomType":1} with the computed sign as a last field.
        String sign = SocketEncoder.encode("action=room.enter&roomId=" + s + "&roomType=1");
        String request = "{\"action\":\"room.enter\",\"roomId\":" + s + ",\"roomType\":1,\"sign\":\"" + sign + "\"}";
        if (tcpService != null) {
            tcpService.sendMessage(request);
        }
    }


    /**
     * Guide popup. Its back button's tag tracks whether the guide is showing its topic menu
     * ("main") or a rule page ("nope").
     */
    private PopupWindow popupUserGuide;
    @BindView(R.id.activity_wolf_kill_home)
    RelativeLayout layoutMain;

    private void initUserGuide() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_play_guide_layout, null);
        popupUserGuide = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupUserGuide.setTouchable(true);
        final WebView webView = (WebView) popupView.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript is turned on for the rule pages, which are loaded from the app's bundled
        // assets.
        settings.setJavaScriptEnabled(true);
        final LinearLayout linearLayout = (LinearLayout) popupView.findViewById(R.id.layout_option);
        final ImageView imgBackGround = (ImageView) popupView.findViewById(R.id.img_background);
        final Button btnBack = (Button) popupView.findViewById(R.id.btn_back);
        // Each topic button swaps the background image, loads its page through loadRule and hides
        // the topic menu; the back button reverses these steps.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_rule:
                        imgBackGround.setImageResource(R.mipmap.werewolf_kill_happy_rule_1);
                        loadRule(btnBack, webView, "file:///android_asset/happy.html");
                        linearLayout.setVisibility(View.GONE);
                        break;
                    case R.id.layout_dic:
                        imgBackGround.setImageResource(R.mipmap.werewolf_kill_book_1);
                        loadRule(btnBack, webView, "file:///android_asset/dictionary.html");
                        linearLayout.setVisibility(View.GONE);
                        break;
                    case R.id.layout_penalty:
                        imgBackGround.setImageResource(R.mipmap.werewolf_kill_adjudication_rule);
                        loadRule(btnBack, webView, "file:///android_asset/penalty.html");
                        linearLayout.setVisibility(View.GONE);
                        break;
                    case R.id.btn_back:
                        imgBackGround.setImageResource(R.mipmap.werewolf_kill_close);
                        linearLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.INVISIBLE);
                        btnBack.setBackground(ContextCompat.getDrawable(WolfKillHomeActivity.this, R.mipmap.werewolf_kill_game_ok));
                        // Back works in two steps. After a rule page, the tag is "nope", so the
                        // first press only returns to the menu and sets the tag to "main". A
                        // second press sees "main" and closes the popup.
                        if (v.getTag().toString().equals("main")) {
                            popupUserGuide.dismiss();
                        } else {
                            btnBack.setTag("main");
                        }
                        break;
                }
            }
        };
        popupView.findViewById(R.id.layout_rule).setOnClickListener(listener);
        popupView.findViewById(R.id.layout_dic).setOnClickListener(listener);
        popupView.findViewById(R.id.layout_penalty).setOnClickListener(listener);
        btnBack.setOnClickListener(listener);
    }

    /**
     * Shows a rule page and switches the back button to its return image. It tags the button
     * "nope" so the next back press returns to the menu instead of closing.
     */
    private void loadRule(Button btn, WebView webView, String s) {
        webView.loadUrl(s);
        btn.setTag("nope");
        btn.setBackground(ContextCompat.getDrawable(this, R.mipmap.werewolf_kill_return));
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wolf_kill_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver registration and the service binding made here last for the whole activity
        // and are undone in onDestroy.
        initSocket();
    }

    private Player player;
    /**
     * Set once the login broadcast has been handled.
     */
    private boolean hasLogin;

    @Override
    public void initView() {
        adapter = new RecomSayouAdapter(this);
        rvSayu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSayu.setFocusable(false);
        rvSayu.setAdapter(adapter);
        // Both popups are built here, so onClick can show them.
        initPop();
        initUserGuide();
    }

    @Override
    public void initData() {
        gson = new Gson();
    }

    @Override
    public void initClick() {

    }

    private Intent serviceIntent;
    private ServiceConnection serviceConnection;

    /**
     * Null until onServiceConnected runs; searchRoom checks it and sends nothing before then.
     */
    private TcpService tcpService;

    /**
     * TcpService's broadcasts: "login" once the game server has signed the player in, and
     * "room.enter" when it puts the player in a room.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("login".equals(intent.getAction())) {
                hasLogin = true;
                // The "data" extra holds JSON, which is parsed into Player; its getters then fill
                // the profile views.
                player = gson.fromJson(intent.getStringExtra("data"), Player.class);
                imgAvatar.setImageURI(player.getAvatar());
                txtName.setText(player.getNickname());
                txtId.setText(player.getUid());
                txtAge.setText(player.getAge());
                txtLevel.setText(player.getLevel());
                txtMoney.setText(player.getMoney());
            } else {
                // Only "login" and "room.enter" are registered in initSocket, so this branch
                // handles "room.enter" and opens the room screen.
                startActivity(new Intent(WolfKillHomeActivity.this, WolfKillRoomActivity.class));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // These calls pair with initSocket: the receiver and the service connection registered
        // there are each released once here, before the base class is destroyed.
        unregisterReceiver(receiver);
        unbindService(serviceConnection);
        super.onDestroy();
    }

    private void initSocket() {
        IntentFilter intentFilter = new IntentFilter("login");
        intentFilter.addAction("room.enter");
        registerReceiver(receiver, intentFilter);
        serviceIntent = new Intent(this, TcpService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to TcpService.TcpBinder, so this works only with the local
                // binder that TcpService returns.
                tcpService = ((TcpService.TcpBinder) service).getMyService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE creates TcpService if it is not already running and keeps it alive
        // while this activity stays bound.
        bindService(serviceIntent, serviceConnection, Service.BIND_AUTO_CREATE);
    }

}
