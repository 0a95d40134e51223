package app.stats;

/**
 * The timing figures of a finished request (ResponseTypes.Response2.getStatisticData).
 */
public class StatisticData {
}
