package routing;

/**
 * A command table: finds the class that a route key or a "cmd" names. The generated route tables,
 * the command tables and the hand-written ones (CashierCmdValue, ScanCmdValue) all answer through
 * it. Returns null for a key it does not hold.
 */
public interface CmdValue {

    Class<?> kwFindValueByCmd(String cmd);
}
