/*
 * Receives connection messages, turns each into a command and runs it on the ThreadPools executor,
 * so onMessage returns without waiting. RemoteEventCommandFactory is tried first and
 * RemoteCommandFactory second; a message neither one handles is logged and dropped.
 */
package remoteevent;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;

import executor.ThreadPools;

import logging.Logger2;

import command.RemoteCommand;
import command.RemoteCommandFactory;

public class RemoteEventObservable implements ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback<String, CGConnectionReceiveDataType, String> {

    @Override
    public void onMessage(ConnectionBridge.ConnectionMessage<String, CGConnectionReceiveDataType, String> msg) {
        Logger2.debug("PriveLinRemoteEventObservable", "onReceive");

        RemoteCommand command = RemoteEventCommandFactory.createCommand(msg);
        if (command == null) {
            command = RemoteCommandFactory.createCommand(msg.getMessage(), msg.getMessageData());
        }
        if (command == null) {
            Logger2.info("PriveLinRemoteEventObservable", "can't find command " + msg.getMessage().name());
            return;
        }

        // 执行命令
        RemoteCommand finalCommand = command;
        ThreadPools.getInstance().getExecutor().execute(() -> finalCommand.execute());

        Logger2.debug("PriveLinRemoteEventObservable", "onReceive finish");
    }
}
