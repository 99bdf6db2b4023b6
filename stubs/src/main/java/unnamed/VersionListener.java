// Stand-in for the Pgyer update SDK (not served by any registry here): receives the parsed update info whether or not a new build exists.
package unnamed;

public interface VersionListener {
    void onVersionInfo(VersionInfo info);

    void onFail(String errMsg);
}
