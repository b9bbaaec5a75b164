// Stand-in for Vitamio's io.vov.vitamio.utils.Log (the library is not served): writes to android.util.Log.
package io.vov.vitamio.utils;

public class Log {
    public static void e(String msg, Object... args) {
        Object last = args.length > 0 ? args[args.length - 1] : null;
        android.util.Log.e("Vitamio", msg + (last instanceof Throwable || last == null ? "" : " " + last),
                last instanceof Throwable ? (Throwable) last : null);
    }
}
