package com.eltalin.xys.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eltalin.xys.R;
import com.eltalin.xys.manage.config.SystemConfigManage;
import com.eltalin.xys.module.CustomeApplication;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹窗工具类
 */
public class ToastUtil {

    /**
     * Shared toast reused by the plain message, voice menu tip and received-gift methods, so a new
     * call replaces the content of the one toast instead of queuing another.
     */
    private static Toast mGlobalToast;

    private static WindowManager.LayoutParams mParams;

    /**
     * Holds only the most recently started countdown, which is the one stopToast cancels.
     */
    private static CountDownTimer mCountDownTimer;

    /**
     * Kept across calls so repeated too-short warnings reuse one toast instead of piling up.
     */
    private static Toast voiceRecordTooShorttoast;

    public static void showToast(String msg){
        // Null or empty messages are ignored, so no empty toast is shown.
        if(msg != null && !msg.equals("")){
            // A fresh view is inflated on every call and set on the shared toast, so the text
            // never leaks from a previous message.
            View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.custom_toast_layout,null);
            if(mGlobalToast == null) {
                mGlobalToast = new Toast(CustomeApplication.getContext());
                // setParams runs only when the shared toast is first created, here and in the two
                // methods below, so mParams is filled once.
                setParams();
            }
            mGlobalToast.setDuration(Toast.LENGTH_SHORT);
            mGlobalToast.setView(toastView);
            mGlobalToast.setGravity(Gravity.CENTER,0,0);
            TextView tv = (TextView) toastView.findViewById(R.id.custom_toast_content);
            tv.setText(msg);
            mGlobalToast.show();
        }
    }

    public static void dismiss() {
        if (mGlobalToast != null) {
            mGlobalToast.cancel();
        }
    }

    public static void showVoicerMenuTipToast() {

        View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.voicer_tip_toast_layout,null);

        if(mGlobalToast == null) {
            mGlobalToast = new Toast(CustomeApplication.getContext());
            setParams();
        }
        mGlobalToast.setDuration(Toast.LENGTH_SHORT);
        mGlobalToast.setView(toastView);
        // Bottom gravity is set on every call because the same toast is shown centred by the other
        // two methods.
        mGlobalToast.setGravity(Gravity.BOTTOM,0,0);
        mGlobalToast.show();
    }

    /**
     * 显示收到礼物toast
     */
    public static void createReciveGiftToast(Activity context, int giftIcon, String showmsg) {
        // The static toast outlives the activity, so it and its view take the application context.
        View toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_recive_gift,null);

        if(mGlobalToast == null) {
            mGlobalToast = new Toast(context.getApplicationContext());
            setParams();
        }
        mGlobalToast.setDuration(Toast.LENGTH_SHORT);
        mGlobalToast.setView(toastView);
        mGlobalToast.setGravity(Gravity.CENTER,0,0);

        SimpleDraweeView giftgif = (SimpleDraweeView) toastView.findViewById(R.id.dialog_recive_gift_gif);
        SimpleDraweeView giftImg = (SimpleDraweeView) toastView.findViewById(R.id.dialog_recive_gift_image);
        TextView giftText = (TextView) toastView.findViewById(R.id.dialog_recive_gift_text);
        giftText.setText(showmsg);
        giftImg.setImageURI(Uri.parse("res://" + SystemConfigManage.getInstance().getPackageName() + "/" + giftIcon));

        // Builds an android.resource URI from the star drawable's package, type and entry names,
        // so Fresco can play it as an animation.
        Uri uri = Uri.parse("android.resource://" + context.getResources().getResourcePackageName(R.drawable.chat_screen_gift_star)
                + '/' + context.getResources().getResourceTypeName(R.drawable.chat_screen_gift_star) + '/'
                + context.getResources().getResourceEntryName(R.drawable.chat_screen_gift_star));
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        giftgif.setController(controller);

        mGlobalToast.show();
    }

    /**
     * Per-gift-id state shared with timer threads: one Timer per id, its latest pending task, and
     * an entry for gift counts.
     */
    private static HashMap<Integer,Timer> mGiftTimer = new HashMap<>();
    private static HashMap<Integer,TimerTask> mGiftTask = new HashMap<>();
    private static HashMap<Integer,Integer> mGiftNum = new HashMap<>();
    private static TimerTask mTimerTask;
    /**
     * 显示发送鲜花toast
     */
    // Synchronized with the timer thread's task, which shares the maps.
    public static synchronized void createQuickSendFlowerToast(Activity context, final int giftId, int giftIcon, String showMsg, final int num, final OnSendFlowerListener listener){
        // Debounces quick sends per gift id. Each call cancels the pending task for that id and
        // schedules a new one 1.5 s later, so only the last call fires. For example, taps at 0 s
        // with num 1 and 1.0 s with num 2 cancel the first task and send num 2 at 2.5 s.
        createReciveGiftToast(context,giftIcon,showMsg);
        //给指定的id创建一个任务1.5s后执行
        //如果已存在相同的id，则取消之前的任务后重新计时
        //当计时结束时候，执行送花
        Timer timer;
        if(mGiftTimer.get(giftId) == null){
            timer = new Timer();
            mGiftTimer.put(giftId,timer);
        } else {
            timer = mGiftTimer.get(giftId);
        }
        if(mGiftTask.get(giftId) != null){
            mGiftTask.get(giftId).cancel();
        }

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                //完成送花
                if(listener != null){
                    // Runs on the Timer's background thread, not the UI thread, so the listener
                    // must switch threads itself for any UI work.
                    listener.sendFlower(giftId,num);
                }
                synchronized (ToastUtil.class) {
                    // A later send may have replaced this task on the same timer.
                    if (mGiftTask.get(giftId) == this) {
                        // Only the task still registered for the id tears down the timer, so a
                        // newer task scheduled on the same timer is not cancelled with it.
                        mGiftTimer.get(giftId).cancel();
                        mGiftTimer.remove(giftId);
                    }
                }
            }
        };
        mGiftTask.put(giftId,timerTask);

        // The delay is in milliseconds; a timer that was already cancelled would throw here, which
        // the identity check above prevents for ids still in the map.
        timer.schedule(timerTask,1500);
    }

    public interface OnSendFlowerListener{
        void sendFlower(int flowerID, int flowerNum);
    }

    private static void setParams(){
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;

        // The window animation comes from a custom style resource.
        mParams.windowAnimations = R.style.SendFlowerToastAnim;// 使用自定义动画

        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;

        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE|
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mParams.gravity = Gravity.CENTER_HORIZONTAL;
        mParams.y = 250;
    }


    /**
     * 显示包裹兑换成功toast
     */
    public static void showSuccessGetMoneyToast(){
        View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.deposit_toast_layout,null);

        // Each of these one-off toasts makes a new Toast, so they do not replace the shared
        // toast's content.
        Toast toast = new Toast(CustomeApplication.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 显示完善个人信息提示toast
     */
    public static void showCompleteInfoToast(){
        View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.dialog_complete_info,null);
        Toast toast = new Toast(CustomeApplication.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }


    /**
     * 显示录音波形toast
     */
    public static Toast showVoiceRecordToast(OnToastStatus toastStatu, int seconds){
        View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.dialog_voice_record,null);

        Toast toast = new Toast(CustomeApplication.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER,0,0);
        // Shows the toast through a countdown of 200000 ms that re-shows it every 200 ms, and
        // returns it so the caller can later pass it to stopVoiceRecordToast.
        showToast(toast, 200000L, toastStatu);
        return toast;
    }

    /**
     * 显示投票选项没有填写完整的提示
     * @return
     */
    public static Toast showDeleteVoteItemNotifyToast(){
        View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.toast_delete_voteitem_notify,null);
        Toast toast = new Toast(CustomeApplication.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        return toast;
    }

    /**
     * 提交反馈建议成功
     */
    public static Toast showSubmitFeadbackSuccessToast(){
        View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.toast_submit_feadback_success,null);
        Toast toast = new Toast(CustomeApplication.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        return toast;
    }

    /**
     * 录音时间太短提示
     */
    public static void showRecordVoiceShortNotifyToast(){
        View toastView = LayoutInflater.from(CustomeApplication.getContext()).inflate(R.layout.toast_record_voice_short,null);
        // The first call builds and shows the toast; later calls reuse the view that was set then.
        if(voiceRecordTooShorttoast == null){
            voiceRecordTooShorttoast = new Toast(CustomeApplication.getContext());
            voiceRecordTooShorttoast.setDuration(Toast.LENGTH_SHORT);
            voiceRecordTooShorttoast.setView(toastView);
            voiceRecordTooShorttoast.setGravity(Gravity.CENTER,0,0);
            voiceRecordTooShorttoast.show();
        } else {
            //先取消，再延迟0.3秒后展示，以防抖动
            voiceRecordTooShorttoast.cancel();

            // new Handler() binds to the calling thread's Looper, so this method must be called
            // from a thread that has one, usually the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    voiceRecordTooShorttoast.show();
                }
            },300);


        }
    }

    /**
     * 停止展示录音波形toast
     */
    public static void stopVoiceRecordToast(Toast toast){
        stopToast(toast);
    }

    /**
     * Keeps a toast on screen longer than Toast allows by re-showing it on each 200 ms tick. Only
     * the last countdown is kept in mCountDownTimer, so a second call before stopping leaves the
     * first countdown unreachable.
     */
    public static void showToast(Toast toast,long durition,OnToastStatus toastStatu){

        mCountDownTimer = new CountDownTimer(durition,200) {//如果一直显示调用durition传999999

            @Override
            public void onTick(long millisUntilFinished) {
                // On the final tick, with 200 ms or less remaining, the maximum-length notice
                // replaces the re-show; for durition 200000 the ticks run at 200000, 199800 and so
                // on down to about 200.
                if(millisUntilFinished <= 200){//最长录制

                    ToastUtil.showToast("最长可录制一分钟");

                } else {
                    toast.show();
                }

                // The listener gets every tick with the remaining time, for example to draw
                // progress.
                if(toastStatu != null){
                    toastStatu.toastTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // The toast is cancelled at the end only when a listener was given; without one
                // the last shown toast just expires by itself.
                if(toastStatu != null){
                    toast.cancel();
                    toastStatu.toastStop();
                }
            }
        }.start();
    }

    /**
     * Both the toast and the last started countdown are stopped; either may be null.
     */
    public static void stopToast(Toast toast){
        if(toast != null)
            toast.cancel();
        if(mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    /**
     * Callback for the countdown display: a tick with remaining milliseconds, then a stop once
     * time runs out.
     */
    public interface OnToastStatus{
        void toastTick(long millisUntilFinished);
        void toastStop();
    }
}
