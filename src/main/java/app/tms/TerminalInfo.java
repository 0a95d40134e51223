/*
 * Carries the four terminal details that TmsManager.fillTerminalInfo takes from the first four
 * lines of the terminal-info text, in this order: manufacturer, terminal type, serial number and
 * platform. The fields default to empty strings, and the accessors pass values through unchanged.
 */
package app.tms;

public class TerminalInfo {
    public String equipmentManufacturers = "";
    public String terminalType = "";
    public String sn = "";
    public String platform = "";

    public String getEquipmentManufacturers() {
        return equipmentManufacturers;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSn() {
        return sn;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setEquipmentManufacturers(String equipmentManufacturers) {
        this.equipmentManufacturers = equipmentManufacturers;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

}
