package carddata;

/**
 * A magnetic stripe read from the smart POS board: the board's result code (0 read) and track 2.
 */
public class MagReadData {
    private int resultcode;
    private String tk2;

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public String getTk2() {
        return tk2;
    }

    public void setTk2(String tk2) {
        this.tk2 = tk2;
    }
}
