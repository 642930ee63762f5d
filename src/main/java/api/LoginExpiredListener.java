package api;

/**
 * Told when the server answers code 4000 (the login has expired).
 */
public interface LoginExpiredListener {
    void startLoginExpiredActivity();
}
