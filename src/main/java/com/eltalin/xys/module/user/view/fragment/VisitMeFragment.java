/*
 * Shows who has visited the user as a paged list, loaded for every user at start. initData sends
 * the record request and the VIP check together, so their replies may come in either order. The
 * VIP reply only decides whether the pay prompt is shown. Pull-to-refresh replaces the adapter and
 * load-more appends to it, and both share one page counter. The message from the first load fills
 * a count text, which is hidden when that message is empty.
 */
package com.eltalin.xys.module.user.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.XYSBaseFragment;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.module.user.bean.IsVipBean;
import com.eltalin.xys.module.user.bean.VisitMeBean;
import com.eltalin.xys.module.user.view.activity.VipPayActivity;
import com.eltalin.xys.module.user.view.adapter.VisitRecordAdapter;
import com.eltalin.xys.net.UserModel;
import com.eltalin.xys.util.refreshtools.CustomGifHeader;
import com.zyl.wislie.mylibrary.XRefreshView;

import java.util.List;

/**
 * 类 描 述 : 看过我
 */

public class VisitMeFragment extends XYSBaseFragment {
    @BindView(R.id.lv_record)
    ListView lvRecord;

    @BindView(R.id.tv_go_pay_vip)
    TextView tvGoPayVip;
    @BindView(R.id.tv_shownum)
    TextView tv_shownum;
    @BindView(R.id.refresh_view)
    XRefreshView mXRefreshView;
    private boolean isVip;

    private VisitRecordAdapter mVisitRecordAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_visit_me;
    }

    /**
     * Last page number shown. Load-more requests page + 1 and raises it only on success, so a
     * failed request retries the same page.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void onEventMainThread(Message msg) {
    }

    @Override
    public void initView() {
        CustomGifHeader header = new CustomGifHeader(getActivity());
        mXRefreshView.setCustomHeaderView(header);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setAutoLoadMore(false);
        // 横滑
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                onDataRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                onLoadMoreData();

            }
        });
    }

    /**
     * 加载更多
     */
    private void onLoadMoreData() {
        // 加载
        new UserModel().requestVisitMe(page + 1, pageSize, mBean -> {
            // Any status-1 reply is appended, even an empty page, and it still advances the
            // counter.
            if (mBean != null && mBean.getStatus() == 1) {
                page += 1;
                onLoadMoreData(mBean);
            }
        });
        // The animation ends after a fixed one second, not when the reply arrives.
        new Handler().postDelayed(() -> {
            // 结束动画
            mXRefreshView.stopLoadMore();
        }, 1000);
    }

    /**
     * 刷新
     */
    private void onDataRefresh() {
        // 刷新
        new UserModel().requestVisitMe(1, pageSize, mBean -> {
            // Unlike load-more, a refresh ignores an empty or null record list. If the first page
            // comes back empty, the old records and the page counter stay as they were.
            if (mBean != null && mBean.getStatus() == 1 && mBean.getData() != null && mBean.getData().size()!=0) {
                page = 1;
                onRefreshData(mBean.getData());
            }
        });
        new Handler().postDelayed(() -> {
            // 结束动画
            mXRefreshView.stopRefresh();
        }, 1000);

    }

    /**
     * 加载更多
     */
    private void onLoadMoreData(VisitMeBean mBean) {
        // Null here means no first page has been shown yet. The loaded page then becomes the whole
        // list.
        if (mVisitRecordAdapter == null) {
            mVisitRecordAdapter = new VisitRecordAdapter(getActivity(), mBean.getData());
            lvRecord.setAdapter(mVisitRecordAdapter);
        } else {
            mVisitRecordAdapter.addData(mBean.getData());
        }
    }

    /**
     * 刷新
     */
    private void onRefreshData(List<VisitMeBean.Data> records) {
        // Replacing the adapter discards every page appended by earlier load-mores.
        mVisitRecordAdapter = new VisitRecordAdapter(getActivity(), records);
        lvRecord.setAdapter(mVisitRecordAdapter);
    }

    @Override
    public void initData() {
        // Both requests go out without waiting for each other, so the record list never depends on
        // the VIP result.
        new UserModel().requestVisitMe(page, pageSize, getVisitMeCallback);
        new UserModel().requestIsVip(getIsVipCallback);
    }

    HttpManage.RequestResultListener getVisitMeCallback = new HttpManage.RequestResultListener<VisitMeBean>() {

        @Override
        public void result(VisitMeBean result) {
            try {
                if (result != null && result.getStatus() == 1) {
                    // The first load fills the list only if no refresh or load-more reply has set
                    // an adapter first. In that case tv_shownum is never filled, because it is set
                    // only here.
                    if (mVisitRecordAdapter == null) {
                        mVisitRecordAdapter = new VisitRecordAdapter(getActivity(), result.getData());
                        lvRecord.setAdapter(mVisitRecordAdapter);
                        // An empty message hides the count text, and any other message shows it.
                        tv_shownum.setVisibility(TextUtils.isEmpty(result.getMessage()) ? View.GONE : View.VISIBLE);
                        tv_shownum.setText(result.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    HttpManage.RequestResultListener getIsVipCallback = new HttpManage.RequestResultListener<IsVipBean>() {

        @Override
        public void result(IsVipBean result) {
            if (result != null && result.getStatus() == 1) {
                // isVip is read only inside this callback.
                isVip = result.getIsvip() == 1;

                // The prompt is only ever made visible here, for a non-VIP reply. A VIP reply or a
                // failed check leaves it as the layout sets it.
                if (!isVip) {
                    tvGoPayVip.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void initClick() {
        // Tapping the pay prompt opens the VIP purchase screen.
        tvGoPayVip.setOnClickListener(view -> {
            onGoToPayVip();
        });
    }

    /**
     * 去购买VIP
     */
    private void onGoToPayVip() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), VipPayActivity.class);
        startActivity(intent);
    }
}
