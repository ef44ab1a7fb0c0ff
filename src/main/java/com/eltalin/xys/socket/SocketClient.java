/*
 * Holds the single TCP connection to the message server. init stores the receive callback, connect
 * builds a Netty pipeline that splits the byte stream into JSON objects and decodes them to
 * strings, then sends a signed connect message and a login message. send writes a string on the
 * open channel, and disconnect closes it. The instance is created eagerly and shared through
 * getInstance, so all callers use one channel and one event loop group.
 */
package com.eltalin.xys.socket;

import com.eltalin.xys.manage.config.UserConfigManage;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

public class SocketClient {
    /**
     * Host and port come from JVM system properties when set, otherwise from these defaults.
     */
    private static final String HOST = System.getProperty("xys.socket.host", "203.0.113.10");
    private static final int PORT = Integer.getInteger("xys.socket.port", 8090);

    private static SocketClient instance = new SocketClient();
    /**
     * Volatile because connect runs on a worker thread while send and disconnect are called from
     * other threads.
     */
    private volatile Channel channel;
    private volatile EventLoopGroup group;
    private Bootstrap bootstrap;

    private ClientHandler clientHandler;

    private SocketClient(){

    }

    public static SocketClient getInstance(){
        return instance;
    }

    /**
     * Must be called before connect, since initChannel adds this handler to the pipeline and a
     * null handler would not be accepted.
     */
    public void init(NettyAction nettyAction){
        clientHandler = new ClientHandler(nettyAction);
    }

    /**
     * 连接socket
     */
    public void connect(){
        // A new event loop group is made on every call, so calling connect twice without
        // disconnect leaves the first group running.
        group = new NioEventLoopGroup();
        try {
            bootstrap = new Bootstrap();
            bootstrap.group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel ch) throws Exception {
                            ChannelPipeline pipeline = ch.pipeline();
                            // The server's messages are JSON objects with nothing between them.
                            pipeline.addLast("framer", new JsonObjectDecoder());
                            pipeline.addLast("decoder", new StringDecoder());
                            pipeline.addLast("encoder", new StringEncoder());
                            pipeline.addLast(clientHandler);
                        }
                    });

            // Blocks until the connection succeeds or fails; a failure throws and lands in the
            // catch block below.
            ChannelFuture future = bootstrap.connect(HOST,PORT).sync();
            channel = future.channel();

            //连接并验证
            int uid = UserConfigManage.getInstance().getUserId();
            // The same signature is sent in both messages. For uid 7 the signed text is
            // "action=login&uid=7", which SocketEncoder extends with the configured sign before
            // hashing.
            String sign = SocketEncoder.encode("action=login&uid="+UserConfigManage.getInstance().getUserId());

            String param = "{\"action\":\"connect\",\"sign\":\""+sign+"\"}";
            // The connect message goes first and the login message follows on the same channel, so
            // the server sees them in that order.
            channel.writeAndFlush(param);

            String loginParam = "{\"action\":\"login\",\"uid\":"+uid+",\"sign\":\""+sign+"\"}";
            channel.writeAndFlush(loginParam);

        } catch (Exception e){
            e.printStackTrace();
            group.shutdownGracefully();
        }
    }

    /**
     * 断开连接
     */
    public void disconnect(){
        if (channel != null) {
            channel.disconnect();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
    }

    /**
     * 发送消息
     * @param data
     */
    public void send(String data){
        // Messages sent before a successful connect are dropped rather than queued.
        if (channel != null) {
            channel.writeAndFlush(data);
        }
    }
}
