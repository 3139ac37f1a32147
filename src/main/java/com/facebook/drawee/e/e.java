/*
 * Builds an image controller from a resource id, a string or a Uri and sets it on this view. Each
 * path ends in a(Uri, Object), which passes the caller context, the Uri and the current controller
 * through this instance's builder. Each instance takes its builder from a static supplier, so
 * a(supplier) must be called before the first instance is constructed.
 */
package com.facebook.drawee.e;

import android.net.Uri;

import com.facebook.common.internal.i;

import javax.annotation.Nullable;

public class e extends d {
    /**
     * Shared by every instance, and read once for each instance as that instance is constructed.
     */
    private static i<? extends com.facebook.drawee.d.d> controllerBuilderSupplier;
    /**
     * Each instance keeps whatever get returned when it was built. Replacing the supplier later
     * does not change builders that already exist.
     */
    private com.facebook.drawee.d.d controllerBuilder = controllerBuilderSupplier.get();

    public static void a(i<? extends com.facebook.drawee.d.d> supplier) {
        controllerBuilderSupplier = supplier;
    }

    public void a(int resourceId, @Nullable Object callerContext) {
        a(com.facebook.common.util.d.a(resourceId), callerContext);
    }

    public void a(Uri uri, @Nullable Object callerContext) {
        // The controller currently set is passed into the chain before the result replaces it.
        setController(this.controllerBuilder.d(callerContext).b(uri).b(getController()).p());
    }

    public void a(@Nullable String url, @Nullable Object callerContext) {
        // A null url becomes a null Uri instead of being parsed.
        a(url != null ? Uri.parse(url) : null, callerContext);
    }

    protected com.facebook.drawee.d.d getControllerBuilder() {
        return this.controllerBuilder;
    }

    public void setActualImageResource(int resId) {
        a(resId, null);
    }

    @Override
    public void setImageResource(int resId) {
        // Goes straight to the parent. setActualImageResource instead routes the id through the
        // controller path.
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Both setImageURI overloads pass a null caller context.
        a(uri, null);
    }

    public void setImageURI(@Nullable String uri) {
        a(uri, null);
    }
}
