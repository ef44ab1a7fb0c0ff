/*
 * Lists the player's past games in a vertical RecyclerView, ten per request. onCreate sends one
 * request for the current page. A successful, non-empty response appends its rows to the adapter
 * and advances page, so a later getList call would fetch the next page.
 */
package com.eltalin.xys.module.wolfkill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.recycleview.PlayHistoryAdapter;
import com.eltalin.xys.base.XYSBaseActivity;
import com.eltalin.xys.entry.GameResult;
import com.eltalin.xys.manage.HttpManage;

import com.eltalin.xys.net.RequestParam;

public class WolfKillPlayHistoryListActivity extends XYSBaseActivity{

    @BindView(R.id.rv_history)
    RecyclerView rvHistroy;

    /**
     * The next page to request, starting at 1; it advances only after a page arrives with data.
     */
    private int page =1;


    private PlayHistoryAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wolf_kill_play_history_list;
    }

    @Override
    public void initView() {
        adapter = new PlayHistoryAdapter();
        rvHistroy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHistroy.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initClick() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getList();
    }

    private void getList() {
        RequestParam paramPath = new RequestParam(RequestParam.URLType.gameUrl)
                .setParams("action","hall_score_list");

        paramPath.setParams("page", page);
        // Fixed page size of 10 rows per request.
        paramPath.setParams("size", 10);
        HttpManage.getInstance().volleyRequestGsonResult(paramPath, GameResult.class, new HttpManage.RequestResultListener<GameResult>() {
            @Override
            public void result(GameResult result) {
                // Only status 1 with rows is handled. For example, page 1 returning 10 rows
                // appends them and sets page to 2. An empty page or any other status leaves both
                // page and the list unchanged.
                if(result.getStatus() == 1 && result.getData().size() > 0){
                    page = page + 1;
                    adapter.addHistories(result.getData());
                }
            }
        });
    }
}
