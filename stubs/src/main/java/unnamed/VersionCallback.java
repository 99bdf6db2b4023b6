// Stand-in for the Pgyer update SDK (not served by any registry here): the answer of VersionChecker.requestVersionInfo.
package unnamed;

/** Result of an update check. Called on the main thread. */
public interface VersionCallback {
    /** The server has a newer build than this one. */
    void onNewVersionExist(VersionInfo info);

    /** No newer build, or the server answered with a nonzero code (its message). */
    void onNonentityVersionExist(String message);

    /** The request or the parse of its answer failed. */
    void onFail(String errMsg);
}
