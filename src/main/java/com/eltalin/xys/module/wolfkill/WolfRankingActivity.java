/*
 * Shows the werewolf win ranking in a vertical list. onCreate requests action "wolf_billboard".
 * The callback stores the parsed GameWinRankResult in rankResult and posts GET_LIST to a Handler,
 * whose callback hands rankResult's data to the adapter. rankResult is the state shared by these
 * two steps, so it must be written before the message is sent, as loadData does.
 */
package com.eltalin.xys.module.wolfkill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.recycleview.WolfRankingAdapter;
import com.eltalin.xys.base.XYSBaseActivity;
import com.eltalin.xys.entry.GameWinRankResult;
import com.eltalin.xys.manage.HttpManage;

import com.eltalin.xys.net.RequestParam;

public class WolfRankingActivity extends XYSBaseActivity {

    @BindView(R.id.rv_wewolf_result)
    RecyclerView rvResult;
    private WolfRankingAdapter adapter;

    private PopupWindow popupWindow;

    /**
     * Message code telling the handler that the ranking data is ready.
     */
    private static final int GET_LIST = 0;
    private GameWinRankResult rankResult;


    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    /**
     * The Handler is created while the activity is constructed on the main thread. With no Looper
     * given, it runs its callback on the main looper, where adapter updates belong.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case GET_LIST:
                    adapter.setPlayerWins(rankResult.getData());
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; the list has
            // already been updated by then.
            return false;
        }
    });

    @Override
    public int getContentViewId() {
        return R.layout.activity_wolf_ranking;
    }

    @Override
    public void initView() {
        rvResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new WolfRankingAdapter();
        rvResult.setAdapter(adapter);
        initPop();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initClick() {

    }

    private void initPop() {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity closes a showing popup and drops the reference, so
        // later touches do nothing until popupWindow is set again.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData(){
        RequestParam paramPath = new RequestParam(RequestParam.URLType.gameUrl)
                .setParams("action","wolf_billboard");

        HttpManage.getInstance().volleyRequestGsonResult(paramPath, GameWinRankResult.class, new HttpManage.RequestResultListener<GameWinRankResult>() {
            @Override
            public void result(GameWinRankResult result) {
                rankResult = result;
                // The message carries only GET_LIST; the data itself travels through rankResult.
                handler.sendEmptyMessage(GET_LIST);
            }
        });
    }

}
