package authmodel;

import androidx.annotation.NonNull;

import zennorio.http.ResponseCallback;

/**
 * Requests a game's login authorization for the signed-in user: the game's auth credentials, or a one-click
 * authorization.
 */
public interface AuthApi {
    void requestGameAuth(@NonNull AuthRequest request, @NonNull ResponseCallback<GameAuthResult> callback);

    void requestOneClickAuth(@NonNull AuthRequest request, @NonNull ResponseCallback<OneClickAuthResult> callback);
}
