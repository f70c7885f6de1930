package command;

/**
 * What the cloud device asks of the app through the data channel, made from one received message.
 */
public interface RemoteCommand {

    void execute();
}
