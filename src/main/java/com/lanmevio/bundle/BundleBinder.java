package com.lanmevio.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Saves and restores annotated fields by field name, walking the class and all its superclasses.
 */
@SuppressWarnings("unchecked")
public final class BundleBinder {

    /**
     * 把拥有注解{@link BundledField} 的字段保存到bundle
     *
     * @param obj the object which has fields to be saved
     * @param out the bundle used to save the data
     */
    public static final void saveToBundle(Object obj, Bundle out) {
        // save child fields
        saveFields(obj.getClass().getDeclaredFields(), obj, out);

        // save parents' fields
        Class superClass = obj.getClass().getSuperclass();

        // Superclasses are saved after the class, so a same-named annotated field in a superclass
        // overwrites the subclass value under the shared key.
        while (superClass != null) {
            saveFields(superClass.getDeclaredFields(), obj, out);
            superClass = superClass.getSuperclass();
        }
    }

    private static final void saveFields(Field[] fields, Object obj, Bundle out) {
        if (fields == null || fields.length == 0) {
            return;
        }

        // Any exception ends the loop, so the remaining fields of this class are not saved.
        try {
            for (Field field : fields) {
                if (field.isAnnotationPresent(BundledField.class)) {

                    field.setAccessible(true);
                    // A null value matches no branch, so nothing is written for that field.
                    Object val = field.get(obj);

                    // The first matching type wins; String and Integer come before Serializable so
                    // they keep their typed put, and a list whose first item is Parcelable passes
                    // Serializable for the ArrayList branch, as its items need not be Serializable.
                    if (val instanceof String) {
                        out.putString(field.getName(), (String) val);
                    } else if (val instanceof Integer) {
                        out.putInt(field.getName(), (Integer) val);
                    } else if (val instanceof Parcelable) {
                        out.putParcelable(field.getName(), (Parcelable) val);
                    } else if (val instanceof Serializable && !(val instanceof ArrayList
                            && !((ArrayList) val).isEmpty() && ((ArrayList) val).get(0) instanceof Parcelable)) {
                        out.putSerializable(field.getName(), (Serializable) val);
                    } else if (val instanceof Float) {
                        out.putFloat(field.getName(), (Float) val);
                    } else if (val instanceof Double) {
                        out.putDouble(field.getName(), (Double) val);
                    } else if (val instanceof String[]) {
                        out.putStringArray(field.getName(), (String[]) val);
                    } else if (val instanceof Boolean) {
                        out.putBoolean(field.getName(), (Boolean) val);
                    } else if (val instanceof ArrayList) {
                        ArrayList list = (ArrayList) val;
                        // Other lists were saved as Serializable above; the element type is judged
                        // from the first item only.
                        if (!list.isEmpty()) {
                            Object item = list.get(0);
                            if (item instanceof String) {
                                out.putStringArrayList(field.getName(), (ArrayList<String>) val);
                            } else if (item instanceof Parcelable) {
                                out.putParcelableArrayList(field.getName(), (ArrayList<? extends Parcelable>) val);
                            }
                        }
                    }
                    field.setAccessible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从bundle中还原拥有注解{@link BundledField} 的字段
     *
     * @param obj the object which has fields to be restored
     * @param in  the bundle where the data will be fetched
     */

    public static final void restoreFromBundle(Object obj, Bundle in) {
        // restore child fields
        restoreFields(obj.getClass().getDeclaredFields(), obj, in);

        // restore parents' fields
        Class superClass = obj.getClass().getSuperclass();
        // Same walk as saving, so fields sharing a name all receive the same value.
        while (superClass != null) {
            restoreFields(superClass.getDeclaredFields(), obj, in);
            superClass = superClass.getSuperclass();
        }
    }

    private static final void restoreFields(Field[] fields, Object obj, Bundle in) {
        if (fields == null || fields.length == 0) {
            return;
        }

        for (Field field : fields) {
            if (field.isAnnotationPresent(BundledField.class)) {
                // A missing key yields null, which is assigned as-is; for a primitive field
                // this throws, is printed, and the remaining fields are still restored.
                try {
                    Object val = in.get(field.getName());
                    field.setAccessible(true);
                    field.set(obj, val);
                    field.setAccessible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
