/*
 * Pairs a path string, empty by default, with a file-name array that starts null.
 */
package app.tms;

public class PathHolder {

    public String path = "";
    public String[] files = null;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;

    }

}
