/*
 * Network model for system-level requests. Each public method builds a RequestParam chain with an
 * "action" parameter and sends it through the HttpManage singleton; the response arrives
 * asynchronously on a listener. Depending on the request, the listener either writes values into
 * the SystemConfigManage singleton or forwards the result to the SystemModelInterface passed to
 * the constructor. The server-time handler can also start a background thread that downloads a
 * changed splash image and records its remote and local paths.
 */
package com.eltalin.xys.net;

import android.util.Log;

import com.android.volley.Response;
import com.eltalin.xys.entry.MainMenuResult;
import com.eltalin.xys.entry.SystemConfigResult;
import com.eltalin.xys.entry.SystemInforResult;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.manage.config.SystemConfigManage;
import com.eltalin.xys.module.CustomeApplication;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.util.FileUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.util.LogUtil;

public class SystemModel {

    /**
     * Null when the no-arg constructor is used. The callbacks of requestUploadLogToServer,
     * requestSubmitShareSuccess and requestSubmitInvalidCall dereference it, so those three calls
     * need the constructor that takes an interface.
     */
    private SystemModelInterface mInterface;

    public SystemModel(SystemModelInterface modelInterface) {
        this.mInterface = modelInterface;
    }

    public SystemModel() {

    }

    /**
     * action=uploadErrorLog
     */
    public void requestUploadLogToServer(String nickname, int uid, int type, final long filetime, final File file) {
        // Sends the metadata as parameters to userUrl; the file itself goes in the multipart field
        // named "file".
        RequestParam requestParam = new RequestParam(RequestParam.URLType.userUrl)
                .setParams("nickname", nickname)
                .setParams("uid", uid)
                .setParams("type", type)
                .setParams("filetime", filetime)
                .setParams("action", "uploadErrorLog");
        HttpManage.getInstance().volleyRequestFileUpload(requestParam, "file", file,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response string is returned together with the captured File, so
                        // the receiver can tell which upload finished.
                        mInterface.requestUploadLogToServerResult(file, response);
                    }
                });
    }

    /**
     * 保存接口返回的主界面菜单配置json
     */
    public void requestSystemHideConfigure() {
        RequestParam requestParam = new RequestParam(RequestParam.URLType.userUrl)
                .setParams("action", "hidePage")
                .setParams("versionCode", SystemConfigManage.getInstance().getVersionCode())
                .setParams("serverVersionCode", RequestParam.BASE_URL)
                .setParams("channel", SystemConfigManage.getInstance().getChannelName())
                .setParams("appId", SystemConfigManage.getInstance().getPackageName());
        HttpManage.getInstance().volleyRequestGsonResult(requestParam, MainMenuResult.class,
                new HttpManage.RequestResultListener<MainMenuResult>() {
                    @Override
                    public void result(MainMenuResult result) {
                        // Only status 1 counts as success; a null result or any other status
                        // leaves the stored menu JSON unchanged.
                        if (result != null && result.getStatus() == 1) {
                            List<String> menu = result.getMainMenu();
                            JSONArray jsonArray = new JSONArray();
                            // Copies each menu entry in order into a JSONArray; for example, the
                            // entries a and b are stored as the string ["a","b"].
                            for (int i = 0; i < menu.size(); i++) {
                                jsonArray.put(menu.get(i));
                            }
                            SystemConfigManage.getInstance().setShowMainMenuJson(jsonArray.toString());
                        }
                    }
                });
    }

    public void requestEncryptTime() {
        // The JSONException that handleEncryptTime may throw is caught and printed, so any
        // settings it wrote before the throw stay written.
        RequestParam requestParam = new RequestParam(RequestParam.URLType.cvUrl)
                .setParams("action", "getSystemConfig");
        HttpManage.getInstance().volleyRequestGsonResult(requestParam, SystemInforResult.class,
                new HttpManage.RequestResultListener<SystemInforResult>() {
                    @Override
                    public void result(SystemInforResult systemInforResult) {
                        if (systemInforResult != null && systemInforResult.getStatus() == 1) {
                            try {
                                handleEncryptTime(systemInforResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void handleEncryptTime(SystemInforResult systemInforResult) throws JSONException {
        final long timestamp = systemInforResult.getTime();
        // A positive server time is treated as seconds and scaled to milliseconds (1500000000
        // becomes 1500000000000). Zero or a negative value falls back to the device clock, which
        // is already in milliseconds.
        if (timestamp <= 0) {
            SystemConfigManage.getInstance().setRefeTime(System.currentTimeMillis());
        } else {
            SystemConfigManage.getInstance().setRefeTime(timestamp * 1000);
        }
        final int versionCode = systemInforResult.getVersionCode();
        boolean forced;
        // Only the exact value 1 means a forced update; 0, 2 or any other value stores false.
        if (systemInforResult.getForced() == 1) {
            forced = true;
        } else {
            forced = false;
        }
        SystemConfigManage.getInstance().setSystemHeightVersionCode(versionCode);
        SystemConfigManage.getInstance().setForceUpdate(forced);
        // Reset to 0 on every successful response, whatever the server sent.
        SystemConfigManage.getInstance().setHideMainMenu(0);
        // 启动图地址有变化时下载到本地
        final String splashImageUrl = systemInforResult.getSplashImageUrl();
        // A download starts only when the URL is non-null and differs from the last stored remote
        // URL. The remote URL is stored only after a successful save, so a failed download is
        // attempted again on the next successful response.
        if (splashImageUrl != null && !splashImageUrl.equals(SystemConfigManage.getInstance().getSplashImageRemoteUrl())) {
            // Takes the extension including the dot; for example, a URL ending in b.png gives
            // ".png". For a URL with no dot, lastIndexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            final String type = splashImageUrl.substring(splashImageUrl.lastIndexOf("."), splashImageUrl.length());
            if (type != null) {
                // The target path sits in the app's internal files directory under a fixed base
                // name, so a new image with the same extension replaces the previous one.
                final String url = CustomeApplication.getContext().getFilesDir() + "/splash_image" + type;
                // The download runs on its own thread rather than on the thread that delivered the
                // response. As a result, the SystemConfigManage setters below also run on that
                // background thread.
                new Thread() {
                    @Override
                    public void run() {
                        boolean state = FileUtil.saveBitmap(splashImageUrl, url);
                        // The remote and local paths are updated together and only after a
                        // successful save, so they always describe the same image.
                        if (state) {
                            LogUtil.d("保存文件成功");
                            SystemConfigManage.getInstance().setSplashImageRemoteUrl(splashImageUrl);
                            SystemConfigManage.getInstance().setSplashImageLocalUrl(url);
                        } else {
                            LogUtil.d("保存文件失败");
                        }
                    }
                }.start();
            }
        }
    }

    public void requestSystemConfig() {
        RequestParam requestParam = new RequestParam(RequestParam.URLType.cvUrl)
                .setParams("action", "systemConfig");
        HttpManage.getInstance().volleyRequestGsonResult(requestParam, SystemConfigResult.class,
                new HttpManage.RequestResultListener<SystemConfigResult>() {
                    @Override
                    public void result(SystemConfigResult result) {
                        // With a successful status and a non-null config, the three exchange and
                        // fee values are copied; otherwise the stored values stay as they were.
                        if (result != null && result.getStatus() == 1) {
                            SystemConfigResult.SystemConfig config = result.getConfig();
                            if (config != null) {
                                SystemConfigManage.getInstance().setFlowerExchange(config.getAssetsFlowersExchange());
                                SystemConfigManage.getInstance().setUmoneyExchange(config.getRmbExchange());
								SystemConfigManage.getInstance().setHeighQualityFee(config.getHighQualityTalk());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same systemConfig request but passes the parsed result straight to the caller's
     * listener, storing nothing in SystemConfigManage.
     */
    public void requestSystemConfig(HttpManage.RequestResultListener listener) {
        RequestParam requestParam = new RequestParam(RequestParam.URLType.cvUrl)
                .setParams("action", "systemConfig");
        HttpManage.getInstance().volleyRequestGsonResult(requestParam, SystemConfigResult.class, listener);
    }


    //提交分享成功
    public void requestSubmitShareSuccess(int tid) {
        // Reports a share of the post identified by tid, sending type "posts". The result reaches
        // mInterface without any status or null check, so the receiver must handle both cases.
        RequestParam requestParam = new RequestParam(RequestParam.URLType.cvUrl)
                .setParams("action", "share")
                .setParams("type", "posts")
                .setParams("tid", tid);
        Log.e("devlog", "tid=======" + tid);
        HttpManage.getInstance().volleyRequestGsonResult(requestParam, StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
            @Override
            public void result(StatusResult result) {
                Log.e("devlog", "result=====" + result);
                mInterface.requestSubmitShareSuccessResult(result);
            }
        });
    }


    public void requestSubmitInvalidCall(int id) {
        // Reports an invalid call for the given id; as with the share request, the result is
        // forwarded to mInterface unchecked.
        RequestParam requestParam = new RequestParam(RequestParam.URLType.cvUrl)
                .setParams("action", "invalidCall")
                .setParams("id", id);
        HttpManage.getInstance().volleyRequestGsonResult(requestParam, StatusResult.class, new HttpManage.RequestResultListener<StatusResult>() {
            @Override
            public void result(StatusResult result) {
                mInterface.requestSubmitInvalidCallResult(result);
            }
        });
    }

    /**
     * Implemented by the object passed to the one-arg constructor; each method receives the
     * response of the request method with the matching name.
     */
    public interface SystemModelInterface {

        //日志上传回调
        void requestUploadLogToServerResult(File file, String result);

        //提交分享成功回调
        void requestSubmitShareSuccessResult(StatusResult result);

        //提交一个无效呼叫
        void requestSubmitInvalidCallResult(StatusResult result);

    }
}
