/*
 * Runs a background service that owns the socket connection and rebroadcasts each message it
 * receives inside the app. onCreate first builds the receive callback, then hands it to the shared
 * SocketClient and connects on a new thread. Incoming JSON is parsed into SocketData, and its
 * action names a package-local broadcast. Bound clients get the service through TcpBinder and send
 * through sendMessage. onDestroy disconnects the shared client.
 */
package com.eltalin.xys.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.eltalin.xys.socket.NettyAction;
import com.eltalin.xys.socket.SocketClient;
import com.eltalin.xys.socket.SocketData;

public class TcpService extends Service {
    private NettyAction nettyAction;
    private Gson gson;
    @Override
    public void onCreate() {
        super.onCreate();
        // init must run before the thread starts, because SocketClient.init receives nettyAction
        // and a null callback would reach the handler.
        init();
        gson = new Gson();
        // connect blocks on sync() until the TCP connect finishes, and Android forbids network
        // calls on the main thread, so it runs on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SocketClient.getInstance().init(nettyAction);
                SocketClient.getInstance().connect();
            }
        }).start();
    }

    /**
     * 初始化socket
     * 读取socket返回数据并且路由转发
     */
    private void init() {
        nettyAction = new NettyAction() {
            @Override
            public void recieve(Object msg) {
                //路由转发
                routing(msg.toString());
            }
        };
    }

    /**
     * The action string becomes the broadcast action and the payload goes in the "data" extra, so
     * receivers register for the action names the server sends.
     */
    private void routing(String json){
        SocketData socketData = gson.fromJson(json,SocketData.class);
        Intent intent = new Intent(socketData.getAction());
        // Limiting the broadcast to this package keeps other apps from receiving socket payloads.
        intent.setPackage(getPackageName());
        intent.putExtra("data",socketData.getData());
        sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // SocketClient is a process-wide singleton, so this closes the connection for every user
        // of it, not just this service.
        SocketClient.getInstance().disconnect();
        super.onDestroy();
    }

    public void sendMessage(String json){
        SocketClient.getInstance().send(json);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new TcpBinder();
    }

    /**
     * Binder handed to bound callers so they can reach this service instance directly and call
     * sendMessage.
     */
    public class TcpBinder extends Binder{
        public TcpService getMyService(){
            return TcpService.this;
        }
    }
}
