package connection;

/**
 * The process's API connection manager, told of a sign-out. This app keeps no connections to
 * Play services, so there is nothing to drop.
 */
public final class ApiManager {

    private ApiManager() {
    }

    public static void reportSignOut() {
    }
}
