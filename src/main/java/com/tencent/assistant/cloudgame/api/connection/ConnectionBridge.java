package com.tencent.assistant.cloudgame.api.connection;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;

/**
 * 消息通道接口
 */
public interface ConnectionBridge {
    /**
     * 数据发送者
     * @return 发送者
     */
    ConnectionSender getSender();
    <SourceDataType, MsgType, MsgDataType> ConnectionReceiver<SourceDataType, MsgType, MsgDataType> getReceiver();


    /**
     * 原始数据转接层
     */
    abstract class ConnectionMessage<SourceDataType, MsgType, MsgDataType> {

        /**
         * Raw payload received from the peer. Subclasses derive the message type and body from it.
         */
        protected SourceDataType sourceData;
        public ConnectionMessage(SourceDataType sourceData) {
            this.sourceData = sourceData;
        }
        /**
         * 获取消息类型
         * @return 消息类型
         */
        public abstract MsgType getMessage();

        /**
         * 获取消息实体
         * @return 消息实体
         */
        public abstract MsgDataType getMessageData();
    }


    /**
     * 数据接收者
     * @param <SourceDataType> 原始数据类型
     * @param <MsgType> 标准数据类型
     * @param <MsgDataType> 标准数据实体
     */
    interface ConnectionReceiver<SourceDataType, MsgType, MsgDataType> {
        void onReady();
        /**
         * 接收到对端发过来的原始数据
         * @param sourceData 对端发过来的原始数据
         */
        void onReceiveSource(SourceDataType sourceData);

        /**
         * 接收到对端发过来的数据
         * @param callback 返回的消息实体
         */
        void onReceive(ConnectionMessageCallback<SourceDataType, MsgType, MsgDataType> callback);

        /**
         * 接收到对端发过来的数据，并给予回复
         * @param reply 回复内容
         * @param callback 接收到的消息实体
         */
        void onReceiveReply(MsgDataType reply, ConnectionMessageCallback<SourceDataType, MsgType, MsgDataType> callback);

        /**
         * Receives each parsed message. The generic parameters must match the receiver that
         * registered it.
         */
        interface ConnectionMessageCallback<SourceDataType, MsgType, MsgDataType> {
            /**
             * 收到消息的回调
             * @param message 消息体
             */
            void onMessage(ConnectionMessage<SourceDataType, MsgType, MsgDataType> message);
        }
    }

    /**
     * sendWithExtra adds a channel and message ID to the plain send. login bypasses the generic
     * message types and targets a login platform.
     */
    interface ConnectionSender {
        /**
         * 消息发送api
         * @param type 消息类型
         * @param body 消息内容
         */
        void sendMessage(CGConnectionSendDataType type, String body);


        /**
         * 消息发送api
         * @param type 消息类型
         * @param body 消息内容
         * @param sendChannel 发送渠道
         * @param messageId 消息ID
         */
        void sendWithExtra(CGConnectionSendDataType type, String body,int sendChannel,String messageId);

        /**
         * 直接登录
         * @param type 登录平台
         * @param body 消息内容
         */
        void login(ICGLoginHelper.GameInnerLoginPlatform type, String body);
    }
}
