package kpi;

/**
 * Posted when the KPI card's help row is tapped: the task home page then opens the KPI page.
 */
public class KpiOpenEvent {
}
