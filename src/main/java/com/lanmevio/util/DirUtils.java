package com.lanmevio.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's own storage.
 */
public class DirUtils {

    /**
     * The app's private folder of that name, made if missing.
     */
    public static File getDir(Context context, String name) {
        return context.getDir(name, Context.MODE_PRIVATE);
    }
}
