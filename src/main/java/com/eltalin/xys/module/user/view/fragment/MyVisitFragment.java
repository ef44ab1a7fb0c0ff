/*
 * Shows the user's own visit records as a paged list, but only for VIP users. initData asks the
 * server whether the user is VIP, and only a VIP reply hides the pay prompt, shows the record
 * layout and requests the first page. Otherwise the views keep the visibility the layout gives
 * them. Pull-to-refresh and load-more then send the same record request, using the shared page
 * counter. A successful refresh replaces the adapter and a successful load-more appends to it.
 * Tapping the pay text opens VipPayActivity.
 */
package com.eltalin.xys.module.user.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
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

/**
 * 类 描 述 : 我的访问记录
 */

public class MyVisitFragment extends XYSBaseFragment {
    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.llyt_record)
    LinearLayout llytRecord;

    @BindView(R.id.tv_go_pay_vip)
    TextView tvGoPayVip;
    @BindView(R.id.llyt_no_permission)
    LinearLayout llytNoPermission;

    @BindView(R.id.refresh_view)
    XRefreshView mXRefreshView;
    /**
     * Set only from the VIP reply, and read only inside that same callback.
     */
    private boolean isVip;

    private VisitRecordAdapter mVisitRecordAdapter;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_visit;
    }

    /**
     * Last page number shown. Load-more asks for page + 1 and raises the counter only on a
     * status-1 reply, so a failed request retries the same page. For example, after page 1 a
     * load-more requests page 2, and on success page becomes 2.
     */
    int page = 1;
    int pageSize = 20;

    @Override
    public void onEventMainThread(Message msg) {
    }

    @Override
    public void initView() {
        CustomGifHeader header = new CustomGifHeader(getActivity());
        mXRefreshView.setCustomHeaderView(header);
        // Auto-load is off, so further pages come only when the user pulls up at the bottom of the
        // list.
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setAutoLoadMore(false);
        // 横滑
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                new UserModel().requestMyVisit(1, pageSize, mBean -> {
                    // A status of 1 counts as success. On any other reply the list and the page
                    // counter stay as they were.
                    if (mBean != null && mBean.getStatus() == 1) {
                        page = 1;
                        onRefreshData(mBean);
                    }
                });
                // The spinner stops after a fixed one second, whether or not the reply has come.
                // Data can therefore appear after the animation ends.
                new Handler().postDelayed(() -> {
                    // 结束动画
                    mXRefreshView.stopRefresh();
                }, 1000);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // 加载
                new UserModel().requestMyVisit(page + 1, pageSize, mBean -> {
                    if (mBean != null && mBean.getStatus() == 1) {
                        // The counter moves only after a successful reply, which keeps it in step
                        // with what the adapter holds.
                        page += 1;
                        onLoadMoreData(mBean);
                    }
                });
                new Handler().postDelayed(() -> {
                    // 结束动画
                    mXRefreshView.stopLoadMore();
                }, 1000);
            }
        });
    }

    /**
     * 加载更多
     */
    final void onLoadMoreData(VisitMeBean mBean) {
        // The adapter is still null if a load-more reply lands before any first page. That reply
        // then becomes the whole list.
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
    final void onRefreshData(VisitMeBean mBean) {
        // A refresh always builds a fresh adapter, which drops every page loaded so far.
        mVisitRecordAdapter = new VisitRecordAdapter(getActivity(), mBean.getData());
        lvRecord.setAdapter(mVisitRecordAdapter);
    }

    @Override
    public void initData() {
        // Records are requested only from inside this callback, so the VIP check always runs first
        // and gates them.
        new UserModel().requestIsVip(getIsVipCallback);
    }

    HttpManage.RequestResultListener getIsVipCallback = new HttpManage.RequestResultListener<IsVipBean>() {

        @Override
        public void result(IsVipBean result) {
            if (result != null && result.getStatus() == 1) {
                isVip = result.getIsvip() == 1;
                if (isVip) {
                    // Any exception from the view changes or the request is printed and swallowed,
                    // leaving the views as far as they got.
                    try {
                        tvGoPayVip.setVisibility(View.GONE);
                        llytNoPermission.setVisibility(View.GONE);
                        llytRecord.setVisibility(View.VISIBLE);
                        // Normally page is still 1 here, unless a refresh or load-more has already
                        // moved it.
                        new UserModel().requestMyVisit(page, pageSize, getVisitMeCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    HttpManage.RequestResultListener getVisitMeCallback = new HttpManage.RequestResultListener<VisitMeBean>() {

        @Override
        public void result(VisitMeBean result) {
            try {
                if (result != null && result.getStatus() == 1) {
                    // This fills the list unless a pull-to-refresh has already shown the first page.
                    // A load-more that landed first is replaced, and loading more goes on from here.
                    if (mVisitRecordAdapter == null || page != 1) {
                        page = 1;
                        mVisitRecordAdapter = new VisitRecordAdapter(getActivity(), result.getData());
                        lvRecord.setAdapter(mVisitRecordAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initClick() {
        // The pay text is the only click target, and it opens the VIP purchase screen.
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
