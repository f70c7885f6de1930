/*
 * Turns each received connection event into a command and runs it away from the receiving thread.
 * The LandaLia factory is tried first, then the common factory, and a mini-game pay event is
 * always given its own command. Events that produce no command are dropped without further work.
 */
package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.connection.command.CGRemoteEventCommandFactory;
import com.tencent.assistant.cloudgame.api.connection.command.IConnectionCommand;
import com.tencent.assistant.cloudgame.api.executors.CGExecutors;
import logging.Logger2;
import com.tencent.assistant.cloudgame.metahub.connection.command.MiniSDKPayCommand;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaChannelMessage;

public class LandaLiaRemoteEventObservable implements ICGConnection.ICGConnectionReceiver.ICGConnectionReceiverObservable<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> {
    private static final String TAG = "LandaLiaRemoteEventObservable";

    @Override
    public void onReceive(ICGConnection.CGConnectReceiveData<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> data) {
        Logger2.d(TAG, "onReceive " + data.getDataType().name());
        // Platform-specific commands take precedence; the common factory is tried only when this
        // returns null.
        IConnectionCommand command = LandaLiaRemoteEventCommandFactory.generateCommand(data);
        if (command == null) {
            // 公共的命令，使用公共处理器处理一次
            command = CGRemoteEventCommandFactory.generateRemoteEventCommand(data.getDataType(), data.getFormatData());
        }

        // 小游戏支付命令处理
        if (data.getDataType() == CGConnectionReceiveDataType.MINI_SDK_PAY_EVENT) {
            // Assigned after both factories have run, so a pay event always ends up as a
            // MiniSDKPayCommand, whatever they returned.
            command = new MiniSDKPayCommand(data.getFormatData());
        }
        // Null here means neither factory matched and the event was not a pay event, so nothing is
        // scheduled and the finish log is skipped.
        if (command == null) {
            return;
        }
        IConnectionCommand finalCommand = command;
        Logger2.i(TAG, "command " + command);
        // The command runs on the IO executor, so onReceive returns, and logs finish, before the
        // command has executed.
        CGExecutors.getInstance().getIOExecutors().execute(finalCommand::execute);
        Logger2.i(TAG, "onReceive finish");
    }
}
