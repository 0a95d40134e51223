package api;

/**
 * The test tool's answer to an error report; an empty one stands for a failed report.
 */
public class ReportResult {
}
