/*
 * Implements every callback of VoicerModel.VoicerModelInterface, nearly all of them with empty
 * bodies. A caller can extend it and override only the callbacks it needs, while the rest stay
 * no-ops. Only the invitation-code callback reads its argument, and it still performs no action.
 */
package com.eltalin.xys.net.result;

import com.eltalin.xys.net.VoicerModel;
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

public class VoicerModelResult implements VoicerModel.VoicerModelInterface {
    @Override
    public void requestAddRechangeResult(ReChangeResult rechangeResult) {

    }

    @Override
    public void requestSaveEquipmentResult(StatusResult result) {

    }

    @Override
    public void requestSendFlowerResult(SendFlowerResult sendflowerResult) {

    }

    @Override
    public void requestTalkKingListResult(TalkKingListResult result) {

    }

    @Override
    public void requestCvSystemMessageResult(CvSystemMessageResult result) {

    }

    @Override
    public void requestCallPaymentResult(StatusResult result) {

    }

    @Override
    public void requestIncomeRecordResult(IncomeRecordResult result) {

    }

    @Override
    public void requestUfConvertResult(UfConvertResult result) {

    }

    @Override
    public void requestSetOnLineResult(StatusResult result) {

    }

    @Override
    public void requestQuickCallResult(QuickCallResult result) {

    }

    @Override
    public void requestNomalCallResult(NomalCallResult result) {

    }

    @Override
    public void requestSettingHonorResult(StatusResult result) {

    }

    /**
     * Reads the status and content but does nothing on either branch. The result and its content
     * must be non-null, because both are dereferenced before the comparison.
     */
    @Override
    public void requestInvitationCode(InvitationCodeResult result) {
        if (result.getStatus() == 1 && !result.getContent().equals("获取成功")) {
        }
    }

    @Override
    public void requestCommentResult(StatusResult result) {

    }

    /**
     * This no-argument overload carries no data; implementing it does nothing.
     */
    @Override
    public void requestAddRechangeResult() {

    }

    @Override
    public void requestFeedBackResult(StatusResult statusResult) {

    }

    @Override
    public void requestInvitationListResult(InvitationList result) {

    }

    @Override
    public void requestMyGiftResult(MyGiftResult myGiftResult) {

    }

    @Override
    public void requestVoicerListResult(VoicerListResult result) {

    }

    @Override
    public void requestFamousVoicerResult(StatusResult result) {

    }

    @Override
    public void requestUploadVoicerImageResult(UploadImageResult result) {

    }

    @Override
    public void requestVoicerImageStatusResult(VoicerImageStatusResult result) {

    }

    @Override
    public void requestInvitationPeopleResult(InvitationPeropleResult result) {

    }

    @Override
    public void requestBindInvitationCodeResult(StatusResult result) {

    }

    @Override
    public void requestGrabOrderResult(StatusResult result) {

    }

    @Override
    public void requestHeightQualityCallResult(StatusResult result) {

    }

    @Override
    public void requestBindPhoneResult(BindPhoneResult result) {

    }

    @Override
    public void requestRandomTipsResult(StatusResult result) {

    }

    @Override
    public void requestSubmitCallingStatuResult(CallStatusResult result) {

    }

    @Override
    public void requestSubmitCallEndStatuResult(StatusResult result) {

    }

    @Override
    public void requestNoDisturbStatuResult(NoDisturbResult result) {

    }

    /**
     * This online-status callback receives a NoDisturbResult, the same type as the no-disturb
     * status callback above.
     */
    @Override
    public void requestSubmitOnlineStatuResult(NoDisturbResult result) {

    }

    @Override
    public void requestDirectHeightQualityCallResult(StatusResult result) {

    }

    @Override
    public void requestGetCashResult(StatusResult result) {

    }

    @Override
    public void requestSerchRecentGetCashInfoResult(RecentGetCashInfoResult result) {

    }

    @Override
    public void requestVoicerFilterOptionsResult(VoicerFilterOptionsResult result) {

    }

    @Override
    public void requestSayuSearchResult(SayuSearchResult result) {

    }

    @Override
    public void requestFamousVoicerApplyResult(FamousVoicerApplyResult result) {

    }

    @Override
    public void requestAircupConnectResult(AircupOrderResult result) {

    }

    /**
     * Receives an extra operateType int alongside the status result, passed through from the
     * matching VoicerModel request.
     */
    @Override
    public void requestConfirmAircupConnectResult(StatusResult result, int operateType) {

    }

    @Override
    public void requestAircupFunctionResult(StatusResult result) {

    }

    @Override
    public void requestAircupConnectStatusResult(StatusResult result) {

    }

    @Override
    public void requestTopVoiceListResult(TopVoiceListResult result) {

    }

    @Override
    public void requestTodayStarResult(TodayStarResult result) {

    }

    @Override
    public void requestTodayRecommendResult(TodayRecommendResult result) {

    }

    @Override
    public void requestVoicerEnterResult(VoicerEnterResult result) {

    }

    @Override
    public void requestVoicerEnterSpecialResult(StatusResult result) {

    }

    @Override
    public void requestVoiceTariffResult(VoiceTariffResult result) {

    }
}
