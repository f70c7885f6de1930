package input;

/**
 * The IME engine of a cloud game: set up once with its config, then driven by the cloud device's
 * start and finish input requests through its input listener.
 */
public interface ImeEngineCore {
    void init(ImeConfig config);

    ImeInputListener getInputListener();
}
