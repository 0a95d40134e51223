/*
 * Holds a page's title-bar style as raw strings, with colors left unparsed and visibility kept as
 * a flag string.
 */
package app.h5;

public class TitleBarStyle {

    /**
     * Three states: "1" hides the title, "0" shows it, and any other value, null included, makes
     * both isHideTitle and isShowTitle return false.
     */
    public String hideTitle;
    public String mainColor;
    public String startBgColor;
    public String endBgColor;
    public String gradualBgColor;
    public String defaultBgColor;

    public boolean isHideTitle(){
        // The constant comes first in equals, so a null hideTitle yields false instead of
        // throwing.
        return "1".equals(hideTitle);
    }

    public boolean isShowTitle(){
        return "0".equals(hideTitle);
    }

    public String getDefaultBgColor() {
        return defaultBgColor;
    }

    public String getEndBgColor() {
        return endBgColor;
    }

    public String getGradualBgColor() {
        return gradualBgColor;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getStartBgColor() {
        return startBgColor;
    }

    public void setDefaultBgColor(String defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
    }

    public void setEndBgColor(String endBgColor) {
        this.endBgColor = endBgColor;
    }

    public void setGradualBgColor(String gradualBgColor) {
        this.gradualBgColor = gradualBgColor;
    }

    public void setHideTitle(String hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public void setStartBgColor(String startBgColor) {
        this.startBgColor = startBgColor;
    }
}
