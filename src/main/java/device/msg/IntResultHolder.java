package device.msg;

/**
 * An int that a device call hands back beside its status code.
 */
public class IntResultHolder {
    public int data;

    public void setData(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
