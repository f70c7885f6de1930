/*
 * Eagerly creates one shared instance, reachable only through getInstance since the constructor is
 * private.
 */
package app.request.header;

public class ClientInfoHolder {
    private static final ClientInfoHolder instance = new ClientInfoHolder();

    public static ClientInfoHolder getInstance() {
        return instance;
    }

    private ClientInfoHolder() {
    }
}
