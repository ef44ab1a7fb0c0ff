package com.eltalin.xys.socket;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * Hands each decoded message of the game server to the NettyAction. One instance serves every
 * connection, so it is sharable.
 */
@ChannelHandler.Sharable
public class ClientHandler extends SimpleChannelInboundHandler<String> {

    private final NettyAction nettyAction;

    public ClientHandler(NettyAction nettyAction) {
        this.nettyAction = nettyAction;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String msg) {
        nettyAction.recieve(msg);
    }
}
