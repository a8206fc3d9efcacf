package app.connection;

/**
 * Work to run once Play services has been installed (see AvailabilityUi.listenForPackageInstall).
 */
public interface ApiTask {
    void execute();
}
