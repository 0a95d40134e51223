package app.livertc;

/** SHELL */
public class StatsCollector {
}
