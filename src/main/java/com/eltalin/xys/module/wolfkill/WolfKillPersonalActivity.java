/*
 * Shows the player's werewolf game record: a history list of recent games, plus a three-column
 * grid of per-role results with win and loss counts. onCreate sends two independent requests
 * through HttpManage, one for the overall score and one for the game history. Each callback writes
 * into adapters built in initView, so those adapters must exist before a response comes back. The
 * overall-score response is kept in mWinResult and then pushed to the views by updateResultView.
 * The history response goes straight into the history adapter.
 */
package com.eltalin.xys.module.wolfkill;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.recycleview.PlayHistoryAdapter;
import com.eltalin.xys.adapter.recycleview.WolfKillStatusAdapter;
import com.eltalin.xys.base.XYSBaseActivity;
import com.eltalin.xys.entry.GameResult;
import com.eltalin.xys.entry.parser.WinResult;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.module.wolfkill.layoutmanager.SyLinearLayoutManager;
import com.eltalin.xys.util.ToastUtil;

import com.eltalin.xys.net.RequestParam;

public class WolfKillPersonalActivity extends XYSBaseActivity {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    @BindView(R.id.rv_chara_result)
    RecyclerView rvResult;
    private PlayHistoryAdapter adapter;
    private WolfKillStatusAdapter statusAdapter;
    private WinResult mWinResult;

    /**
     * The history request always asks for page 1 with SIZE rows; this screen asks for no further
     * pages.
     */
    private static final int PAGE = 1;
    private static final int SIZE = 5;

    @BindView(R.id.txt_win_count)
    TextView txtWinCount;

    @BindView(R.id.txt_win_rate)
    TextView txtWinRate;          //胜率

    @BindView(R.id.txt_lose)
    TextView txtLose;            //负场数


    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wolf_kill_personal;
    }

    @Override
    public void initView() {
        adapter = new PlayHistoryAdapter();
        rvHistory.setLayoutManager(new SyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHistory.setAdapter(adapter);

        statusAdapter = new WolfKillStatusAdapter();
        rvResult.setLayoutManager(new GridLayoutManager(this, 3));
        rvResult.setAdapter(statusAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initClick() {

    }


    /**
     * Requests action "hall_score" and stores the parsed WinResult before redrawing, so
     * updateResultView always reads the most recent response.
     */
    private void getOverallResult(){
        RequestParam paramPath = new RequestParam(RequestParam.URLType.gameUrl)
                .setParams("action", "hall_score");
        HttpManage.getInstance().volleyRequestGsonResult(paramPath, WinResult.class, new HttpManage.RequestResultListener<WinResult>() {
            @Override
            public void result(WinResult result) {
                mWinResult = result;
                updateResultView();
            }
        });
    }

    private void updateResultView(){
        // Everything is read from mWinResult.getData(), so this may only run after a response has
        // been stored in mWinResult.
        statusAdapter.setList(mWinResult.getData().getList());
        txtLose.setText(mWinResult.getData().getLoses());
        txtWinCount.setText(mWinResult.getData().getWinString());
    }

    private void getPersonalResult(){
        RequestParam paramPath = new RequestParam(RequestParam.URLType.gameUrl)
                .setParams("action","hall_score_list");

        paramPath.setParams("page", PAGE);
        paramPath.setParams("size", SIZE);

        HttpManage.getInstance().volleyRequestGsonResult(paramPath, GameResult.class, new HttpManage.RequestResultListener<GameResult>() {
            @Override
            public void result(GameResult result) {
                // The rows are appended before the size check in every case, including an empty
                // page.
                adapter.addHistories(result.getData());
                // A full page, 5 rows for SIZE 5, is taken as a sign that more history may exist
                // and goes to addFooter. 1 to 4 rows lead to nothing further. 0 rows show a toast
                // saying there is no data.
                if(result.getData().size() == SIZE){
                    addFooter();
                }else if(result.getData().size() == 0){
                    ToastUtil.showToast("暂无数据");
                }
            }
        });
    }

    private void addFooter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPersonalResult();
        getOverallResult();
    }
}
