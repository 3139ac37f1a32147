package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * File helpers: objects kept in files through Java serialization, folders and file names.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Reads the object writeFileOOS wrote; null when the file is missing or unreadable.
     */
    public static Object readFileOIS(File file) {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a Serializable object to the file; false when it cannot be written.
     */
    public static boolean writeFileOOS(File file, Object object, boolean append) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file, append))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The last part of a path or URL, e.g. "http://host/apk/app-1.2.apk" gives "app-1.2.apk".
     */
    public static String getFileNameWithExtension(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The external cache folder when external storage is mounted, else the internal one, ending
     * in a separator.
     */
    public static String getSDFirstCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Makes the folder and its parents; true when it exists afterwards.
     */
    public static boolean makeFolders(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
