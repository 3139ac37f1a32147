package com.solvino.market.appcommon.update;

import com.lanmevio.entry.data.Entry;

/**
 * The server's answer to an update check.
 */
public class IAppVersionDO extends Entry {

    /**
     * Where the new APK is downloaded from.
     */
    public String updateUrl;
    /**
     * True when a newer version is offered.
     */
    public boolean update;
    /**
     * True when the update may not be skipped.
     */
    public boolean updateForce;
    public String appVersion;
    public String updateDesc;
}
