package command;

import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;

/**
 * The commands shared by every cloud platform, asked after the platform's own factory. The tree holds
 * no shared command: the platforms' factories and the pay command cover the events a session acts on,
 * so every other type is dropped.
 */
public final class RemoteCommandFactory {

    private RemoteCommandFactory() {
    }

    @Nullable
    public static RemoteCommand createCommand(CGConnectionReceiveDataType type, String data) {
        return null;
    }
}
