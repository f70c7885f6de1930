/*
 * Receives remote events from the connection, resolves each one to a command and runs that command
 * off the calling thread. Types with no command in either factory are logged and dropped without
 * running anything.
 */
package com.tencent.assistant.cloudgame.privelin.connection.command;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.connection.command.CGRemoteEventCommandFactory;
import com.tencent.assistant.cloudgame.api.connection.command.IConnectionCommand;
import com.tencent.assistant.cloudgame.api.executors.CGExecutors;
import logging.Logger2;

public class PriveLinRemoteEventObservable implements ICGConnection.ICGConnectionReceiver.ICGConnectionReceiverObservable<String, CGConnectionReceiveDataType, String> {
    private static final String TAG = "PriveLinRemoteEventObservable";

    @Override
    public void onReceive(ICGConnection.CGConnectReceiveData<String, CGConnectionReceiveDataType, String> connectReceiveData) {
        Logger2.d(TAG, "onReceive");
        // The local factory is asked first and the shared CGRemoteEventCommandFactory only on
        // null, so a type handled locally, such as BANDWIDTH_CUT, never reaches the shared one.
        IConnectionCommand connectionCommand = PriveLinRemoteEventCommandFactory.generateCommand(connectReceiveData);
        if (connectionCommand == null) {
            connectionCommand = CGRemoteEventCommandFactory.generateRemoteEventCommand(connectReceiveData.getDataType(), connectReceiveData.getFormatData());
        }
        if (connectionCommand == null) {
            Logger2.i(TAG, "can't find command " + connectReceiveData.getDataType().name());
            return;
        }
        // The anonymous Runnable can capture only effectively final locals, and connectionCommand
        // is reassigned above, hence the copy.
        final IConnectionCommand finalConnectionCommand = connectionCommand;
        // The command runs on the IO executor, so onReceive returns before the command finishes
        // and "onReceive finish" may be logged ahead of the command's own logs.
        CGExecutors.getInstance().getIOExecutors().execute(new Runnable() {
            @Override
            public void run() {
                finalConnectionCommand.execute();
            }
        });
        Logger2.d(TAG, "onReceive finish");
    }
}
