/*
 * Routes app messages to event handlers. handleEvent first drops the message when another activity
 * of this app is in front, then maps reply.what to a BaseEvent subclass; codes 14 and 515 are
 * handled inline instead. The chosen event gets handle(Activity, Message) first. When the message
 * object is a non-empty String, it then also gets handle(Activity, String), so each subclass puts
 * its work in the overload that fits its payload.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Message;
import android.widget.ImageView;

import com.eltalin.xys.manager.login.LoginChecker;
import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.controller.dialog.NotifyDialogController;
import com.eltalin.xys.util.ActivityUtils;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 事件处理基类
 */
public abstract class BaseEvent {

    /**
     * Static entry point: reply.what selects the handler, and unlisted codes fall to default and
     * do nothing.
     */
    public static void handleEvent(Activity activity, Message reply) {

        //判断当前处于前台的组件
        ComponentName componentName = ActivityUtils.getTopComponent(activity);
        // A null top component, or one from another package, lets the message through; only a
        // different activity of this same package blocks it. Example: if a second activity of this
        // app is on top of the receiving one, the method returns here.
        if (componentName != null) {
            //前台是本应用的其他activity时不接收指令
            if ("com.eltalin.xys".equals(componentName.getPackageName())) {
                if (!activity.getClass().getName().equals(componentName.getClassName())) {
                    return;
                }
            }
        }


        BaseEvent event = null;
        switch (reply.what) {
            case 498: {
                event = new LoginEvent();
                break;
            }
            case 484: {
                event = new NetworkChangedEvent();
                break;
            }
            case 497: {
                event = new CallendEvaluatEvent();
                break;
            }
            //支付宝支付结果
            case 493: {
                event = new AlipayResultEvent();
                break;
            }
            //接到邀请通话通知
            case 491: {
                event = new CallIncomingEvent();
                break;
            }
            // Code 1 builds an event only for a logged-in user; otherwise the whole message is
            // dropped before any handler runs.
            case 1: {
                if (LoginChecker.getInstance().isLogin()) {
                    event = new ReciveFlowerEvent();
                } else {
                    return;
                }

                break;
            }
            case 9: {
                event = new ExperienceChangeEvent();
                break;
            }
            case 3: {
                event = new EvaluationResultEvent();
                break;

            }
            case 0: {
                event = new ReceiveReplyPostEvent();
                break;

            }
            case 13: {
                event = new Chat5maoSenderEvent();
                break;

            }
            case 7: {
                event = new HeightQualityCallEvent();
                break;
            }

            case 12: {
                //收到邀请
                event = new Chat5maoReciveEvent();
                break;
            }

            // Handled inline with no event: obj must be a JSON string. logout runs before
            // "content" is read, so a payload without that field still logs out, and the exception
            // is only printed.
            case 14: {
                String dat = (String) reply.obj;
                try {
                    JSONObject jsonObject = new JSONObject(dat);
                    LoginChecker.getInstance().logout(activity);
                    String content = jsonObject.getString("content");
                    ToastUtil.showToast(content);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 486: {
                //重复登录错误
                event = new RepeatLoginEvent();
                break;
            }
            case 511: {
                //完善资料成功
                event = new CompleteInfoSuccessEvent();
                break;
            }

            case 513: {
                //Voip注册失败
                event = new VoipRegistFailEvent();
                break;
            }

            // Also handled inline: shows the notify dialog and sets its "image_notify_image" view
            // to the offline picture, so no event is created.
            case 515: {
                //该用户不在线
                NotifyDialogController notifyDialogController = DialogFactory.showDialog(activity, NotifyDialogController.class);
                notifyDialogController.addCallback(new DialogFactory.ImageCallback() {
                    @Override
                    public void customDialogImage(HashMap<String, ImageView> imageViews) {
                        imageViews.get("image_notify_image").setImageResource(R.drawable.making_not_online);
                    }
                });

                break;
            }
            case 506: {
                //余额不足
                event = new UmoneyNotEnoughEvent();
                break;
            }
            case 512: {

                //通话余额不足

                event = new CallingFeeNotEnoughEvent();
                break;
            }
            case 505: {
                event = new WeixinPayResultEvent();
                break;
            }
            case 507:

                event = new CallEndEvent();


                break;
            case 495: {

                event = new BackgroundCallingEvent();

                break;
            }
            case 499: {
                //注销登录
                event = new LogoutEvent();
                break;
            }
            case 8: {
                //accept notice
                event = new BeNoticedEvent();
                break;
            }

            default:
                break;
        }

        // event stays null for codes 14 and 515 and for unlisted codes, so nothing more runs for
        // them.
        if (event != null) {

            event.handle(activity, reply);
            // The String overload runs only after the Message overload, and only for a non-empty
            // String object; other object types, such as CallingUserInfo, get the Message call
            // alone.
            if (reply.obj instanceof String) {
                String msg = (String) reply.obj;
                if (msg != null && !msg.isEmpty()) {
                    event.handle(activity, msg);
                }
            }
        }
    }

    /**
     * Every subclass implements this; it receives the whole message, including arg1 and obj.
     */
    protected abstract void handle(Activity activity, Message reply);

    /**
     * Empty by default; subclasses whose payload is a JSON string override this one instead.
     */
    protected void handle(Activity activity, String msg) {

    }
}
