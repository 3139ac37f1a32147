/*
 * At most one dialog per activity is tracked in a static WeakHashMap. Its activity keys are
 * dropped once nothing else holds them, and the dialogs are held only through weak references. get
 * reuses the stored dialog when its class matches exactly; otherwise it dismisses that dialog and
 * builds a new one by reflection.
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one dialog per activity: get hands out the activity's dialog of the asked type, closing
 * one of another type, and dismiss closes it.
 */
public class DialogManager {

    private static final Map<Activity, WeakReference<Dialog>> dialogs = new WeakHashMap<>();

    private DialogManager() {
    }

    public static <T extends Dialog> T get(Activity activity, Class<T> type) {
        WeakReference<Dialog> ref = dialogs.get(activity);
        Dialog dialog = ref == null ? null : ref.get();
        // The classes are compared exactly, so a stored BtnTwoDialog does not answer a request for
        // BtnOneDialog and is replaced.
        if (dialog != null && dialog.getClass() == type) {
            return type.cast(dialog);
        }
        dismiss(activity);
        try {
            T created = type.getConstructor(Context.class).newInstance(activity);
            dialogs.put(activity, new WeakReference<Dialog>(created));
            return created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " needs a public (Context) constructor", e);
        }
    }

    public static void dismiss(Activity activity) {
        WeakReference<Dialog> ref = dialogs.remove(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
