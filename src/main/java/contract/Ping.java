package contract;

/**
 * A page that sets its own window up before its content: the window features and its theme.
 */
public interface Ping {
    void addWindowFeatures();

    void applyStyle2ActivityTheme();
}
