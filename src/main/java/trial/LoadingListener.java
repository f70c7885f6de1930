package trial;

/**
 * Told when the loading of a trial battle is cut off before the game begins.
 */
public interface LoadingListener {

    void onLoadingInterrupted();
}
