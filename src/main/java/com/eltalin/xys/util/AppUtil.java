/*
 * Static helpers for app identity and app-to-app actions: the current app's icon and tagline,
 * launching or detecting other installed apps, opening the Unicorn customer-service chat with the
 * user's profile and an optional product card, and routing to the air cup setup screen or a
 * Bluetooth prompt. Each method stands alone and reads the config managers directly, so there is
 * no state shared between calls.
 */
package com.eltalin.xys.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.manage.AirCupManage;
import com.eltalin.xys.manage.config.SystemConfigManage;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.module.global.view.dialog.GlobalTextNotifyDialogFragment;
import com.eltalin.xys.module.sayu.view.activity.AircupScanWifiActivity;

import java.util.HashMap;
import java.util.List;

public class AppUtil {
    public static Drawable getAppIconDrawable(Context context){
        // The package name comes from system config rather than context.getPackageName(), so it
        // may name a different app than the calling context.
        String packageName = SystemConfigManage.getInstance().getPackageName();
        PackageManager packageManager = context.getPackageManager();
        Drawable drawable = null;
        try {
            drawable = packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not installed, the error is printed and null is returned, so
            // callers must handle a missing icon.
            e.printStackTrace();
        }
        return drawable;
    }

    public static String getAppShortDescript(){
        String packageName = SystemConfigManage.getInstance().getPackageName();
        // The first two package names share the same tagline, and any other package gets the last
        // one.
        if("com.eltalin.xys".equals(packageName)){
            return "一个不扫性的APP";
        }else if("com.xys.xys".equals(packageName)){
            return "一个不扫性的APP";
        }else {
            return "用你的声音去打动TA";
        }
    }

    /**
     * 启动其他app
     * @param context
     * @param packageName
     */
    public static boolean startOtherApp(Context context,String packageName){
        PackageManager packageManager = context.getPackageManager();
        // Returns null when the package is not installed or has no launcher activity, and that
        // case maps to false.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if(intent != null) {
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断微信是否已安装
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager

        // Flag 0 asks for basic package info only; the loop stops at the first matching package
        // name, and a null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showQiyuService(String tag,Context context) {
        // Passes nulls for every product field, so the product-card check below fails and the chat
        // opens without a card.
        showQiyuService(tag,context,null,null,null,null,null);
    }

    public static void showQiyuService(String tag,Context context, String goodsId, String productName, String productDesc, String price,String imgUrl) {
        // When the service is not available nothing happens at all, and the caller gets no signal.
        if (Unicorn.isServiceAvailable()) {
            String title = "客服";
            ConsultSource source = new ConsultSource("", tag, "");
            // A product card is attached only when id, name and description are all non-empty;
            // price and image may still be null or empty.
            if(!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(productName) && !TextUtils.isEmpty(productDesc)){
                ProductDetail productDetail = new ProductDetail.Builder()
                        .setTitle(productName)
                        .setDesc(productDesc)
                        .setNote(price)
                        .setPicture(imgUrl)
                        .setUrl("http://www.shop.example/goods-" + goodsId + ".html")
                        .setShow(1)
                        .create();
                source.productDetail = productDetail;
            }

            //防止登录用户变为游客后，沿用之前的用户信息，因此把用户信息设置成null
            UserConfigManage userConfigManage = UserConfigManage.getInstance();

            // Logged-in users get a JSON profile array; nickname and phone go through escapeJson
            // because they are user text, while the gender value is inserted as is.
            if(userConfigManage.isUserLogined()){
                YSFUserInfo userInfo = new YSFUserInfo();
                userInfo.userId = String.valueOf(userConfigManage.getUserId());
                userInfo.data = "[{\"key\":\"real_name\", \"value\":\""+escapeJson(userConfigManage.getNickName())+"\"},{\"key\":\"mobile_phone\", \"hidden\":true},{\"key\":\"email\", \"hidden\":true},"
                        + "{\"index\":1, \"key\":\"sex\", \"label\":\"性别\", \"value\":\""+userConfigManage.getUserGender()+"\"},"
                        + "{\"index\":2, \"key\":\"phonenum\", \"label\":\"电话\", \"value\":\""+escapeJson(userConfigManage.getPhoneNumber())+"\"}]";
                Unicorn.setUserInfo(userInfo);
            } else {
                // Clearing the user info here is what stops a user who logged out from still
                // appearing under the last logged-in identity.
                Unicorn.setUserInfo(null);
            }
            Unicorn.openServiceActivity(context, title, source);
        }
    }

    /**
     * 转义JSON字符串值中的反斜杠和引号
     */
    private static String escapeJson(Object value) {
        // Backslashes must be escaped before quotes: a"b becomes a\"b, but with the order reversed
        // the added backslash would be doubled to a\\"b and end the JSON string early. A null
        // value becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * 跳转绑定空气杯
     * @param context
     * @param userInfo
     * @param closeRemote
     */
    public static void turnToAircupConnect(Activity context,CallingUserInfo userInfo,boolean closeRemote){
        //没开启蓝牙，则提示用户开启蓝牙
        if (AirCupManage.getInstance().isBluteToothEnabled()) {

            // Bluetooth is already on, so the scan screen opens straight away with the caller's
            // user info and closeRemote flag.
            AircupScanWifiActivity.startActivity(context, userInfo, closeRemote);
        } else {
            GlobalTextNotifyDialogFragment textNotifyDialog = (GlobalTextNotifyDialogFragment) BaseDialogFragment.showDialog(context, GlobalTextNotifyDialogFragment.class);
            textNotifyDialog.setOnCustomDialogText(new BaseDialogFragment.DialogFragmentSetText() {
                @Override
                public void customDialogText(HashMap<String, TextView> textViewMap) {
                    // The dialog exposes its text views by key, and these two keys set the message
                    // and the confirm button label.
                    textViewMap.get("notify_message").setText("您未开启蓝牙，是否现在开启？");
                    textViewMap.get("bottom_message").setText("立即开启");
                }
            });
            textNotifyDialog.setOnDialogFragmentResultListener(new BaseDialogFragment.DialogFragmentResultListener() {
                @Override
                public void cancel(String... strings) {

                }

                @Override
                public void confirm(String... strings) {
                    // The confirmation toast appears only when the enable request reports success;
                    // otherwise the user sees nothing.
                    if(AirCupManage.getInstance().requestEnableBluteTooth()){
                        ToastUtil.showToast("蓝牙已开启");
                    }
                }
            });
        }
    }
}
