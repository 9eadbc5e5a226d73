/*
 * Holds a version string, its description text and an int forceDownload value, each set and read
 * through plain accessors; ApiRepository.getVersion returns it inside a BaseDataResponse.
 */
package com.daltano.ecar.core.Model.Mine;

public class VersionBean {

    private String versionDesc;
    /**
     * Plain int, so it reads 0 until set; this class gives its values no meaning.
     */
    private int forceDownload;
    private String version;

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public int getForceDownload() {
        return forceDownload;
    }

    public void setForceDownload(int forceDownload) {
        this.forceDownload = forceDownload;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
