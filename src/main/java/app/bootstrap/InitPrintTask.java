package app.bootstrap;

import com.daldenia.printer.print.TicketPrinter;

import launch.TaskManager;

/**
 * Ticket printing: the printer queue starts, so that orders printed in the background reach the device.
 */
public class InitPrintTask implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        TicketPrinter.getInstance().startBackgroundPrint();
    }
}
