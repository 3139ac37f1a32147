/*
 * Reads and writes a few app-wide values in the storage file named by SpUtils.storagePrefsName: a
 * login id, a user id, two voice switches, take-out support and an update flag. Every method
 * except setLoginId uses BaseApplication.appContext, so that static context must be set before
 * those methods run. Each key string is the stored name, so renaming one leaves values saved under
 * the old key unread.
 */
package com.platform.helper;

import android.content.Context;

import com.lanmevio.util.SpUtils;
import com.platform.BaseApplication;

public class AppPreferences {
    private static final String LOGIN_ID = "LJ_LOGINID";
    private static final String USER_ID = "LXS.USER.ID";
    private static final String LOGIN_VOICE_STATE = "LJ_VOICE_STATE";
    private static final String LOGIN_TAKEOUT_VOICE_STATE = "LJ_TAKEOUT_VOICE_STATE";
    private static final String IS_SUPPORT_TAKE_OUT = "LJ_SUPPORT_TAKE_OUT";

    private static final String IS_FIRST_TIME_UPDATE_20180716 = "update20180716";

    /**
     * Writes with the caller's context, unlike every other method here.
     */
    public static void setLoginId(Context context, String loginId) {
        SpUtils.putString(context, SpUtils.storagePrefsName, LOGIN_ID, loginId);
    }


    public static String getLoginId() {
        return SpUtils.getString(BaseApplication.appContext, SpUtils.storagePrefsName, LOGIN_ID);
    }


    public static String getUserId() {
        return SpUtils.getString(BaseApplication.appContext, SpUtils.storagePrefsName, USER_ID);
    }


    public static void setVoiceState(boolean isPlay) {
        SpUtils.putBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, LOGIN_VOICE_STATE, isPlay);
    }

    public static void setTakeoutVoiceState(boolean isPlay) {
        SpUtils.putBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, LOGIN_TAKEOUT_VOICE_STATE, isPlay);
    }
    public static void setSupportTakeOut(boolean supportTakeOut){
        SpUtils.putBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, IS_SUPPORT_TAKE_OUT, supportTakeOut);
    }


    /**
     * Returns true when nothing is stored, so voice counts as on until setVoiceState(false) runs.
     * getTakeoutVoiceState uses the same default.
     */
    public static boolean getVoiceState() {
        return SpUtils.getBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, LOGIN_VOICE_STATE, true);
    }

    public static void setUpdateFlag(boolean isUpdate) {
        SpUtils.putBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, IS_FIRST_TIME_UPDATE_20180716, isUpdate);
    }

    public static boolean getTakeoutVoiceState() {
        return SpUtils.getBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, LOGIN_TAKEOUT_VOICE_STATE, true);
    }
    /**
     * Defaults to false, unlike the two voice switches.
     */
    public static boolean getSupportTakeOut(){
        return SpUtils.getBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, IS_SUPPORT_TAKE_OUT, false);

    }

    public static boolean getUpdateFlag() {
        return SpUtils.getBoolean(BaseApplication.appContext, SpUtils.storagePrefsName, IS_FIRST_TIME_UPDATE_20180716, false);
    }

    /**
     * Passes the same storage name that every key in this class is written under.
     */
    public static void clearPreferences() {
        SpUtils.clearPrefs(SpUtils.storagePrefsName, BaseApplication.appContext);
    }
}
