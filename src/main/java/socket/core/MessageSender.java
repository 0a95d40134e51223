/*
 * Frames outgoing socket packets as a fixed binary header followed by the message text bytes, then
 * writes them to a Netty channel or handler context as a String. PacketUtils.writeField places
 * each numeric value at an offset with a given byte width and returns the next offset, so the
 * calls must run in order. Init and business sends share one 12-byte header layout and differ only
 * in message type and trailing field. Both log the hex packet and the write outcome through the
 * client's socket assist, looked up at send time.
 */
package socket.core;

import codec.ByteUtils;
import assist.SocketAssist;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import util.PacketUtils;

public class MessageSender {
    public final SocketClient client;
    /**
     * Captured at construction and written into the second header field of every init and business
     * packet.
     */
    public final byte channelVersion;

    public MessageSender(SocketClient client, byte channelVersion) {
        this.client = client;
        this.channelVersion = channelVersion;
    }

    public ChannelFuture sendHandshake(ChannelHandlerContext ctx) {
        // Field widths 2+2+4+4+4 fill the 16 bytes exactly, ending at offset 16.
        byte[] field = new byte[16];
        int offset = 0;
        // each write returns the offset following the written field
        offset = PacketUtils.writeField(field, 16L, offset, 2);
        offset = PacketUtils.writeField(field, 0L, offset, 2);
        offset = PacketUtils.writeField(field, 2L, offset, 4);
        offset = PacketUtils.writeField(field, 0L, offset, 4);
        PacketUtils.writeField(field, 1L, offset, 4);
        String packet = new String(field);
        ChannelFuture future = ctx.writeAndFlush(packet);
        return future;
    }

    public ChannelFuture sendInitMsg(Channel channel, String msg) {
        if (channel == null) {
            return null;
        }

        // Widths 2+2+4+4 give offsets 0, 2, 4 and 8, so the last field ends exactly at byte 12,
        // the array's end.
        byte[] headField = new byte[12];
        int offset = 0;
        offset = PacketUtils.writeField(headField, 16L, offset, 2);
        // write channelVersion
        offset = PacketUtils.writeField(headField, channelVersion, offset, 2);
        // write messageType
        offset = PacketUtils.writeField(headField, 7L, offset, 4);
        // The trailing field is 1 for init packets; sendBusinessMsg writes 0 in the same slot.
        PacketUtils.writeField(headField, 1L, offset, 4);

        // msg must be non-null, since its bytes are appended directly after the 12 header bytes.
        byte[] field = PacketUtils.concat(headField, msg.getBytes());

        ChannelFuture channelfuture = null;
        String data = new String(field);
        channelfuture = channel.writeAndFlush(data);
        final SocketAssist socketAssist = client.config().getSocketAssist();
        if (channelfuture != null) {
            socketAssist.log("send init msg: " + ByteUtils.bytesToHex(field), null);
            // One-shot listener: it logs success or failure when the write completes, then removes
            // itself.
            channelfuture.addListener(new ChannelFutureListener() {

                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture.isSuccess()) {
                        socketAssist.log("send initMsg success ", null);
                    } else {
                        socketAssist.log("send initMsg fail ", null);
                    }
                    channelFuture.removeListener(this);
                }
            });
        } else {
            socketAssist.log("write initMsg channelFuture is null", null);
        }
        return channelfuture;
    }

    public ChannelFuture sendBusinessMsg(Channel channel, int messageType, String msg) {
        if (channel == null) {
            return null;
        }

        byte[] headField = new byte[12];
        int offset = 0;
        offset = PacketUtils.writeField(headField, 16L, offset, 2);
        // write channelVersion
        offset = PacketUtils.writeField(headField, channelVersion, offset, 2);
        // write messageType
        offset = PacketUtils.writeField(headField, messageType, offset, 4);
        PacketUtils.writeField(headField, 0L, offset, 4);

        byte[] field = PacketUtils.concat(headField, msg.getBytes());

        ChannelFuture channelfuture = null;
        String data = new String(field);
        channelfuture = channel.writeAndFlush(data);
        final SocketAssist socketAssist = client.config().getSocketAssist();
        if (channelfuture != null) {
            socketAssist.log("send business msg: " + ByteUtils.bytesToHex(field), null);
            channelfuture.addListener(new ChannelFutureListener() {

                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture.isSuccess()) {
                        socketAssist.log("send business msg success ", null);
                    } else {
                        socketAssist.log("send business msg fail ", null);
                    }
                    channelFuture.removeListener(this);
                }
            });
        } else {
            socketAssist.log("send businessMsg channelFuture is null", null);
        }
        return channelfuture;

    }
}
