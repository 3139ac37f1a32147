/*
 * Builds cache directory paths for the app and creates the folders on disk. getImgCacheDir nests
 * an imgCache folder under the solvino directory. getSolvinoDir falls back to the temp folder when
 * the canonical path cannot be resolved.
 */
package com.platform.helper;

import com.lanmevio.util.DirUtils;
import com.solvino.market.appcommon.utils.FileUtil;
import com.platform.BaseApplication;

import java.io.File;
import java.io.IOException;

public class CacheDirHelper {

    public static String getTempDir() {
        // Returns the temp path with a trailing separator when the folder exists or was made;
        // otherwise callers receive an empty string instead of a path.
        String tempDir = FileUtil.getSDFirstCacheDir(BaseApplication.appContext) + "temp";
        if (FileUtil.makeFolders(tempDir)) {
            tempDir += File.separator;
        } else {
            tempDir = "";
        }
        return tempDir;
    }

    public static String getSolvinoDir() {
        String solvinoDir = null;
        try {
            solvinoDir = DirUtils.getDir(BaseApplication.appContext, "solvino").getCanonicalPath();
        } catch (IOException e) {
            // Resolving a canonical path queries the file system and can throw IOException. The
            // fallback value may itself be an empty string.
            solvinoDir = getTempDir();
        }
        return solvinoDir;
    }

    public static String getImgCacheDir() {
        String imgCacheDir = getSolvinoDir();
        StringBuilder sb = new StringBuilder();
        sb.append(imgCacheDir);
        // A canonical path has no trailing separator. For example, "/x/solvino" becomes
        // "/x/solvino/imgCache/".
        if (!imgCacheDir.endsWith(File.separator)) {
            sb.append(File.separator);
        }
        sb.append("imgCache").append(File.separator);
        imgCacheDir = sb.toString();
        // The result of makeFolders is not used, so the path is returned whether or not the folder
        // exists.
        FileUtil.makeFolders(imgCacheDir);
        return imgCacheDir;
    }
}
