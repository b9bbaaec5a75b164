package app.printer.device;

/**
 * Stands in for the printer vendor's T02 driver: nothing model-specific is known here, so it drives
 * the printer as DefaultPrinter does.
 */
public class T02Printer extends DefaultPrinter {
}
