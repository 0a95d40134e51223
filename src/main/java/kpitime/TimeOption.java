package kpitime;

import com.quarinex.home.model.UserKPISearchType;

/**
 * One period of the KPI card's period dialog (NewHomeSelectTimeDialog): the period it shows and what picking it does.
 */
public abstract class TimeOption {

    public abstract UserKPISearchType getUserKPISearchType();

    /** What picking this period does (the KPI card posts the period on the event bus). */
    public abstract void select();

    /** The dialog's tap on this period's row. */
    public void onClick() {
        select();
    }
}
