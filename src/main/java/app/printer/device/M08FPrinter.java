package app.printer.device;

/**
 * Stands in for the printer vendor's M08F driver: nothing model-specific is known here, so it drives
 * the printer as DefaultPrinter does.
 */
public class M08FPrinter extends DefaultPrinter {
}
