/*
 * Sends voice-call requests to the server's cv service and hands each typed answer back through
 * one callback interface. Every request starts from param, which sets action and the signed-in
 * user's id under myuid. The caller then adds its own keys, and HttpManage sends them and reads
 * the answer into the given class. A separate anonymous listener per request forwards that answer
 * to exactly one callback method. The callback is the model's only state.
 */
package com.eltalin.xys.net;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.net.entry.AircupOrderResult;
import com.eltalin.xys.net.entry.BindPhoneResult;
import com.eltalin.xys.net.entry.CallStatusResult;
import com.eltalin.xys.net.entry.CvSystemMessageResult;
import com.eltalin.xys.net.entry.FamousVoicerApplyResult;
import com.eltalin.xys.net.entry.IncomeRecordResult;
import com.eltalin.xys.net.entry.InvitationCodeResult;
import com.eltalin.xys.net.entry.InvitationList;
import com.eltalin.xys.net.entry.InvitationPeropleResult;
import com.eltalin.xys.net.entry.MyGiftResult;
import com.eltalin.xys.net.entry.NoDisturbResult;
import com.eltalin.xys.net.entry.NomalCallResult;
import com.eltalin.xys.net.entry.QuickCallResult;
import com.eltalin.xys.net.entry.ReChangeResult;
import com.eltalin.xys.net.entry.RecentGetCashInfoResult;
import com.eltalin.xys.net.entry.SayuSearchResult;
import com.eltalin.xys.net.entry.SendFlowerResult;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.net.entry.TalkKingListResult;
import com.eltalin.xys.net.entry.TodayRecommendResult;
import com.eltalin.xys.net.entry.TodayStarResult;
import com.eltalin.xys.net.entry.TopVoiceListResult;
import com.eltalin.xys.net.entry.UfConvertResult;
import com.eltalin.xys.net.entry.UploadImageResult;
import com.eltalin.xys.net.entry.VoiceTariffResult;
import com.eltalin.xys.net.entry.VoicerEnterResult;
import com.eltalin.xys.net.entry.VoicerFilterOptionsResult;
import com.eltalin.xys.net.entry.VoicerImageStatusResult;
import com.eltalin.xys.net.entry.VoicerListResult;

/**
 * The voice-call requests (call order, high-quality call, flowers, tips, comment) to the server's
 * cv service; each answer goes to the matching method of the VoicerModelInterface it was made
 * with (null when the request failed).
 */
public class VoicerModel {

    /**
     * An implementer must supply every method, including both overloads of
     * requestAddRechangeResult and the two-argument requestConfirmAircupConnectResult. Several
     * results share StatusResult, so it is the method called, not the answer's type, that tells
     * which request is being answered.
     */
    public interface VoicerModelInterface {
        void requestAddRechangeResult(ReChangeResult rechangeResult);
        void requestSaveEquipmentResult(StatusResult result);
        void requestSendFlowerResult(SendFlowerResult sendflowerResult);
        void requestTalkKingListResult(TalkKingListResult result);
        void requestCvSystemMessageResult(CvSystemMessageResult result);
        void requestCallPaymentResult(StatusResult result);
        void requestIncomeRecordResult(IncomeRecordResult result);
        void requestUfConvertResult(UfConvertResult result);
        void requestSetOnLineResult(StatusResult result);
        void requestQuickCallResult(QuickCallResult result);
        void requestNomalCallResult(NomalCallResult result);
        void requestSettingHonorResult(StatusResult result);
        void requestInvitationCode(InvitationCodeResult result);
        void requestCommentResult(StatusResult result);
        void requestAddRechangeResult();
        void requestFeedBackResult(StatusResult statusResult);
        void requestInvitationListResult(InvitationList result);
        void requestMyGiftResult(MyGiftResult myGiftResult);
        void requestVoicerListResult(VoicerListResult result);
        void requestFamousVoicerResult(StatusResult result);
        void requestUploadVoicerImageResult(UploadImageResult result);
        void requestVoicerImageStatusResult(VoicerImageStatusResult result);
        void requestInvitationPeopleResult(InvitationPeropleResult result);
        void requestBindInvitationCodeResult(StatusResult result);
        void requestGrabOrderResult(StatusResult result);
        void requestHeightQualityCallResult(StatusResult result);
        void requestBindPhoneResult(BindPhoneResult result);
        void requestRandomTipsResult(StatusResult result);
        void requestSubmitCallingStatuResult(CallStatusResult result);
        void requestSubmitCallEndStatuResult(StatusResult result);
        void requestNoDisturbStatuResult(NoDisturbResult result);
        void requestSubmitOnlineStatuResult(NoDisturbResult result);
        void requestDirectHeightQualityCallResult(StatusResult result);
        void requestGetCashResult(StatusResult result);
        void requestSerchRecentGetCashInfoResult(RecentGetCashInfoResult result);
        void requestVoicerFilterOptionsResult(VoicerFilterOptionsResult result);
        void requestSayuSearchResult(SayuSearchResult result);
        void requestFamousVoicerApplyResult(FamousVoicerApplyResult result);
        void requestAircupConnectResult(AircupOrderResult result);
        void requestConfirmAircupConnectResult(StatusResult result, int operateType);
        void requestAircupFunctionResult(StatusResult result);
        void requestAircupConnectStatusResult(StatusResult result);
        void requestTopVoiceListResult(TopVoiceListResult result);
        void requestTodayStarResult(TodayStarResult result);
        void requestTodayRecommendResult(TodayRecommendResult result);
        void requestVoicerEnterResult(VoicerEnterResult result);
        void requestVoicerEnterSpecialResult(StatusResult result);
        void requestVoiceTariffResult(VoiceTariffResult result);
    }

    /**
     * Set once and read by every listener. Nothing checks it for null, so a null callback fails
     * with NullPointerException only when an answer is forwarded.
     */
    private final VoicerModelInterface callback;

    public VoicerModel(VoicerModelInterface callback) {
        this.callback = callback;
    }

    /**
     * Static because it reads only the global user config. The own id sits under myuid, so the uid
     * each request adds for the other user sits beside it and does not replace it.
     */
    private static RequestParam param(String action) {
        return new RequestParam(RequestParam.URLType.cvUrl).setParams("action", action)
                .setParams("myuid", UserConfigManage.getInstance().getUserId());
    }

    /** Orders a call to the user; on success the answer's data is the order id. */
    public void requestNomalCall(int uid) {
        // Example: requestNomalCall(42) sends action=nomalCall, myuid=(own id) and uid=42 to
        // BASE_URL + "/cv". NomalCallResult.getData then holds the order id that the orderId
        // arguments below name.
        HttpManage.getInstance().volleyRequestGsonResult(param("nomalCall").setParams("uid", uid),
                NomalCallResult.class, new HttpManage.RequestResultListener<NomalCallResult>() {
                    @Override
                    public void result(NomalCallResult answer) {
                        // The answer is passed on as received, without reading its status, so the
                        // callback decides what success and failure mean.
                        callback.requestNomalCallResult(answer);
                    }
                });
    }

    /** Asks for the two-way return (high-quality) call to the user for the call's order. */
    public void requestHeightQualityCall(int uid, int orderId) {
        // The params go out in insertion order: action, myuid, uid, orderId. The answer is read
        // into a plain StatusResult.
        HttpManage.getInstance().volleyRequestGsonResult(param("heightQualityCall").setParams("uid", uid)
                .setParams("orderId", orderId), StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
                    @Override
                    public void result(StatusResult answer) {
                        callback.requestHeightQualityCallResult(answer);
                    }
                });
    }

    public void requestSendFlower(int uid, int num) {
        // num is sent as given, so a zero or negative count reaches the server unchanged.
        HttpManage.getInstance().volleyRequestGsonResult(param("sendFlower").setParams("uid", uid)
                .setParams("num", num), SendFlowerResult.class, new HttpManage.RequestResultListener<SendFlowerResult>() {
                    @Override
                    public void result(SendFlowerResult answer) {
                        callback.requestSendFlowerResult(answer);
                    }
                });
    }

    public void requestRandomTips(int type) {
        // type is sent as its decimal string; for example, 2 becomes "2".
        HttpManage.getInstance().volleyRequestGsonResult(param("randomTips").setParams("type", type),
                StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
                    @Override
                    public void result(StatusResult answer) {
                        callback.requestRandomTipsResult(answer);
                    }
                });
    }

    /** Rates the ended call (star 1 to 3) with a comment. */
    public void comment(int star, int uid, int orderId, String content) {
        // Four keys follow action and myuid, in the order star, uid, orderId, content. star is not
        // checked against 1 to 3 here, and a null content is sent as the text "null" because
        // setParams converts every value with String.valueOf.
        HttpManage.getInstance().volleyRequestGsonResult(param("comment").setParams("star", star)
                .setParams("uid", uid).setParams("orderId", orderId).setParams("content", content),
                StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
                    @Override
                    public void result(StatusResult answer) {
                        callback.requestCommentResult(answer);
                    }
                });
    }
}
