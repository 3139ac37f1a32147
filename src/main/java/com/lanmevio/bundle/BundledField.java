/*
 * Marker annotation read by BundleBinder.
 */
package com.lanmevio.bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets isAnnotationPresent find it through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BundledField {
}
