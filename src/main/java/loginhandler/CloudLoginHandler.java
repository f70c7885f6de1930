package loginhandler;

/**
 * The cloud-game login service that ServiceConfig registers; login runs through ICGLoginHelper.
 */
public interface CloudLoginHandler {
}
