package app.callback;

/**
 * Answer of a user-info refresh: onSuccess once the new user info is stored, onFailure with the
 * error code and message otherwise.
 */
public interface UserInfoCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
