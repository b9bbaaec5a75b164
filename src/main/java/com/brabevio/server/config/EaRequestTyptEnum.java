/*
 * Source-only marker annotation with no members, dropped after compilation.
 */
package com.brabevio.server.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EaRequestTyptEnum {
}
