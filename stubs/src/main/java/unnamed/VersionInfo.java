// Stand-in for the Pgyer update SDK (not served by any registry here): the fields of an update-check answer.
package unnamed;

/** One update-check answer ("data" of the check response), field for field. */
public class VersionInfo {
    private boolean needForceUpdate;
    private boolean buildHaveNewVersion;
    private String downloadUrl;
    private String updateDescription;
    private String versionNo;
    private String shortcutUrl;
    private int buildVersionCode;
    private String forceUpdateVersion;
    private String forceUpdateVersionNo;
    private String buildVersion;
    private String description;
    private String name;
    private String icon;
    private String fileSize;

    public void setNeedForceUpdate(boolean needForceUpdate) { this.needForceUpdate = needForceUpdate; }
    public void setBuildHaveNewVersion(boolean buildHaveNewVersion) { this.buildHaveNewVersion = buildHaveNewVersion; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public void setUpdateDescription(String updateDescription) { this.updateDescription = updateDescription; }
    public void setVersionNo(String versionNo) { this.versionNo = versionNo; }
    public void setShortcutUrl(String shortcutUrl) { this.shortcutUrl = shortcutUrl; }
    public void setBuildVersionCode(int buildVersionCode) { this.buildVersionCode = buildVersionCode; }
    public void setForceUpdateVersion(String forceUpdateVersion) { this.forceUpdateVersion = forceUpdateVersion; }
    public void setForceUpdateVersionNo(String forceUpdateVersionNo) { this.forceUpdateVersionNo = forceUpdateVersionNo; }
    public void setBuildVersion(String buildVersion) { this.buildVersion = buildVersion; }
    public void setDescription(String description) { this.description = description; }
    public void setName(String name) { this.name = name; }
    public void setIcon(String icon) { this.icon = icon; }
    public void setFileSize(String fileSize) { this.fileSize = fileSize; }

    public boolean isForceUpdate() { return needForceUpdate; }
    public String getVersionNo() { return versionNo; }
    /** buildDescription of the answer. */
    public String getDescription() { return description; }

    /** The APK download address; the build's page (buildShortcutUrl) when that is empty. */
    public String getUpdateUrl() {
        return downloadUrl != null && downloadUrl.length() > 0 ? downloadUrl : shortcutUrl;
    }
}
