// Stand-in for xUtils' BuildConfig (org.xutils): a release build of the library.
package org.xutils;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
