package app.printer.device;

import android.content.Context;

/**
 * Stands in for the printer vendor's M02F driver: nothing model-specific is known here, so it drives the
 * printer as DefaultPrinter does.
 */
public class M02FPrinter extends DefaultPrinter {
    public final Context context;

    public M02FPrinter(Context context) {
        this.context = context;
    }
}
