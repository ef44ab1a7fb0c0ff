/*
 * Shows and edits one user's relationship settings toward another user, whose uid and sex are
 * handed over through TransferCacheUtils. On each resume it loads the nickname, the remark and
 * three flags into the views, and asks UserModel for the complaint status. The flags are: hide my
 * posts from them, hide their posts from me, and blacklist. MyUserModelResult keeps mHaveComplaint
 * and the complaint label in step. Each checkbox click sends the box's new state as status 1 or 0
 * to the same setuser action under its own field name.
 */
package com.eltalin.xys.module.sayu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.entry.ReportParams;
import com.eltalin.xys.entry.ReportStatusResult;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.module.user.view.activity.AccuseReasonsActivity;
import com.eltalin.xys.module.user.view.activity.MarkNickNameActivity;
import com.eltalin.xys.module.user.view.activity.ReportActivity;
import com.eltalin.xys.net.UserModel;
import com.eltalin.xys.net.entry.InfoMoreResponse;
import com.eltalin.xys.net.entry.StatuResponse;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.net.result.UserModelResult;
import com.eltalin.xys.util.DialogUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.util.TransferCacheUtils;

import com.eltalin.xys.net.RequestParam;

import org.litepal.util.LogUtil;

public class InfoMoreActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvNickName;
    private TextView mTvBeiZhu;
    private TextView mTousu;
    private CheckBox mCbNolook;
    private CheckBox mCbMeNolook;
    private CheckBox mCbHmd;
    /**
     * Id of the user whose settings are shown, sent as luid or rel in every request here.
     */
    private int uid;
    private TextView tv_text1;
    private TextView tv_text2;
    /**
     * Sex of that user. Only the value 2 changes the labels, and any other value gives the male
     * pronoun.
     */
    private int sex;
    /**
     * Replies to the complaint status and revoke requests arrive in MyUserModelResult, which
     * writes into this activity's flag and views.
     */
    private UserModel mUserModel = new UserModel(new MyUserModelResult());//相关接口
    /**
     * Whether a complaint already stands against uid. It decides whether the complaint row revokes
     * or opens the reason screen, and which label that row shows.
     */
    private boolean mHaveComplaint = false;
    /**
     * Shared by the checkbox requests and setHmd, and rebuilt before each send.
     */
    RequestParam paramPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomore);
        // A recreated screen gets back the values that its first start took from the cache.
        if (savedInstanceState != null) {
            TransferCacheUtils.putTransferData("uid", savedInstanceState.getInt("uid"));
            TransferCacheUtils.putTransferData("sex", savedInstanceState.getInt("sex"));
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because initView removes uid and sex from the cache after reading them, so a
        // recreated activity would otherwise find no entries.
        outState.putInt("uid", uid);
        outState.putInt("sex", sex);
    }

    class MyUserModelResult extends UserModelResult {
        //撤销举报
        @Override
        public void requestRevokeReportResult(StatusResult result) {
            if (null != result) {
                ToastUtil.showToast(result.getContent());
                // Only status 1 clears the flag. Any other status leaves mHaveComplaint true, so
                // the failure toast shows after the server's text and the label stays on revoke.
                if (result.getStatus() == 1) {
                    mHaveComplaint = false;
                }
                if (mHaveComplaint) {
                    ToastUtil.showToast("撤销投诉失败");
                    mTousu.setText("撤销投诉");
                } else {
                    ToastUtil.showToast("撤销投诉成功");
                    mTousu.setText("投诉");
                }
            }
        }

        //获取用户举报状态
        @Override
        public void requestReportStatusInforResult(ReportStatusResult result) {
            if (null != result) {
                // Any status other than 1 only shows the server's text and leaves the flag and
                // label as they were.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContext());
                } else {
                    ReportStatusResult.ReportStatus reprotStatus = result.getDataInfo();
                    // A missing data object keeps the previous flag, and the label is still set
                    // from it.
                    if (null != reprotStatus) {
                        mHaveComplaint = (reprotStatus.getIsComplaint() == 1);
                    }
                    if (mHaveComplaint) {
                        mTousu.setText("撤销投诉");
                    } else {
                        mTousu.setText("投诉");
                    }
                }
            }
        }

    }

    public void initView() {
        // Each value is read and then removed, so the launcher must put both in the cache just
        // before starting this screen; onCreate puts them back when restoring.
        uid = (int) TransferCacheUtils.getTransferData("uid");
        TransferCacheUtils.removeTransferData("uid");
        sex = (int) TransferCacheUtils.getTransferData("sex");
        TransferCacheUtils.removeTransferData("sex");
        mTvNickName = (TextView) findViewById(R.id.tv_nickname);
        mTvBeiZhu = (TextView) findViewById(R.id.tv_beizhu);
        mTousu = (TextView) findViewById(R.id.tv_tousu);
        mCbNolook = (CheckBox) findViewById(R.id.cb_nolook);
        mCbMeNolook = (CheckBox) findViewById(R.id.cb_menolook);
        mCbHmd = (CheckBox) findViewById(R.id.cb_hmd);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        String pronoun = "他";
        // 2 = female
        if (sex == 2) {
            pronoun = "她";
        }
        // For example, sex 2 gives 不让她看我的帖子, while sex 1 or 0 gives 不让他看我的帖子.
        tv_text1.setText("不让" + pronoun + "看我的帖子");
        tv_text2.setText("我不看" + pronoun + "的帖子");

        mCbNolook.setOnClickListener(this);
        mCbMeNolook.setOnClickListener(this);
        mCbHmd.setOnClickListener(this);
        findViewById(R.id.rl_beizhu).setOnClickListener(this);
        findViewById(R.id.rl_jb).setOnClickListener(this);
        findViewById(R.id.rl_ts).setOnClickListener(this);
        findViewById(R.id.lord_return).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so a remark changed on another screen or a finished
        // complaint shows when the user comes back.
        getData();
        mUserModel.requestReportStatusInfor(uid);
    }

    public void getData() {
        // Type 0 reads all settings, while type 1 in the click handlers writes a single field.
        RequestParam paramPath = new RequestParam(RequestParam.URLType.cvUrl).setParams("action", "xys_user_setuser")
                .setParams("type", "0")
                .setParams("luid", uid);
        HttpManage.getInstance().volleyRequestGsonResult(paramPath, InfoMoreResponse.class, result -> {
            // A failed request gives null, and the screen keeps what it shows.
            if (result == null) {
                return;
            }
            if (result.getData() == null) {
                ToastUtil.showToast(result.getContent());
            } else {
                InfoMoreResponse.InfoMoreDataResponse data = result.getData();
                mTvNickName.setText(data.getLnickname());
                mTvBeiZhu.setText(data.getNewname());
                // Each box is checked only when the server sends exactly 1 for its flag.
                mCbNolook.setChecked(data.getHideme() == 1);
                mCbMeNolook.setChecked(data.getHidehe() == 1);
                mCbHmd.setChecked(data.getIsblack() == 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lord_return:
                finish();
                break;
            case R.id.rl_beizhu:
                MarkNickNameActivity.startActivity(InfoMoreActivity.this, uid);
                break;
            // A CheckBox toggles itself before its click listener runs, so isChecked() here is the
            // state the user just chose, and unchecking sends status 0.
            case R.id.cb_nolook:
                paramPath = new RequestParam(RequestParam.URLType.cvUrl).setParams("action", "xys_user_setuser")
                        .setParams("type", "1")
                        .setParams("field", "hideme")
                        .setParams("status", mCbNolook.isChecked() ? 1 : 0)
                        .setParams("luid", uid);
                HttpManage.getInstance().volleyRequestGsonResult(paramPath, StatuResponse.class, result -> {
                    // Only a status-0 reply shows its content. Other replies and null results are
                    // silent, and the box keeps the user's choice either way.
                    if (result != null && result.getStatus() == 0) {
                        ToastUtil.showToast(result.getContent());
                    }
                });
                break;
            case R.id.cb_menolook:
                paramPath = new RequestParam(RequestParam.URLType.cvUrl).setParams("action", "xys_user_setuser")
                        .setParams("type", "1")
                        .setParams("field", "hidehe")
                        .setParams("status", mCbMeNolook.isChecked() ? 1 : 0)
                        .setParams("luid", uid);
                HttpManage.getInstance().volleyRequestGsonResult(paramPath, StatuResponse.class, result -> {
                    if (result != null && result.getStatus() == 0) {
                        ToastUtil.showToast(result.getContent());
                    }
                });
                break;
            case R.id.cb_hmd:
                // Blacklisting asks for confirmation first, and confirming also dismisses the
                // relationship. Cancelling unchecks the box, and nothing is sent for it.
                // Unchecking saves at once.
                if (mCbHmd.isChecked()) {
                    DialogUtil.showChooseDialog(InfoMoreActivity.this, "", "加入黑名单后，您将不再收到对方的信息\n并且相互看不到对方的帖子", "确定", "取消",
                            v1 -> {
                                // The box is still checked here, so setHmd sends status 1 and
                                // dismissRelationship passes its own isChecked test.
                                setHmd();
                                dismissRelationship();
                            },
                            v1 -> {
                                mCbHmd.setChecked(false);
                            });
                } else {
                    setHmd();
                }
                break;
            case R.id.rl_jb:
                // Type 2 goes to ReportActivity with the user id, and that screen's outcome is not
                // read back here.
                ReportParams params = new ReportParams();
                params.setUid(uid);
                params.setType(2);
                ReportActivity.startActivity(InfoMoreActivity.this, params);
                break;
            case R.id.rl_ts:
                // With a standing complaint the tap revokes it directly, and the label changes
                // only when the revoke callback arrives.
                if (mHaveComplaint) {
                    mUserModel.requestRevokeReport(uid);
                } else {
                    // The reason screen reports back through onActivityResult.
                    AccuseReasonsActivity.startActivityforResult(InfoMoreActivity.this, uid);
                }
                break;
        }
    }

    private void dismissRelationship() {
        // Sends only while the blacklist box is checked. It calls the attention action on the bbs
        // URL with isFav 0 for uid, and the reply is only logged.
        if (mCbHmd.isChecked()) {
            RequestParam paramPath = new RequestParam(RequestParam.URLType.bbsUrl)
                    .setParams("action", "xys_home_attention")
                    .setParams("rel", uid)
                    .setParams("isFav", 0);
            HttpManage.getInstance().volleyRequestGsonResult(paramPath, StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
                @Override
                public void result(StatusResult result) {
                    if (result != null) {
                        LogUtil.d("InfoMoreActivity", result.getContent());
                    }
                }
            });
        }
    }

    public void setHmd() {
        // Builds the same write as the checkbox cases, with field isblack. It reads the box at
        // call time, so callers must let the box hold the intended state first.
        paramPath = new RequestParam(RequestParam.URLType.cvUrl).setParams("action", "xys_user_setuser")
                .setParams("type", "1")
                .setParams("field", "isblack")
                .setParams("status", mCbHmd.isChecked() ? 1 : 0)
                .setParams("luid", uid);
        HttpManage.getInstance().volleyRequestGsonResult(paramPath, StatuResponse.class, result -> {
            if (result != null && result.getStatus() == 0) {
                ToastUtil.showToast(result.getContent());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK counts, whatever request started the child screen. The status request in
        // the onResume that follows then reads the server's value again.
        if (resultCode == RESULT_OK) {
            mHaveComplaint = true;
        }
    }
}
