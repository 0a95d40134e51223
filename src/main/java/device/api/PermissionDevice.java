/*
 * Declares destroyable permission flags that setPermission switches on or off.
 */
package device.api;

/**
 * 设备文件权限管理类
 */
public interface PermissionDevice extends Destroyable {

    /**
     * Each constant is a distinct single bit, so PERM_READ | PERM_WRITE is 0xA0 and equals neither
     * constant alone.
     */
    public static final int PERM_READ = 0x00000080;
    public static final int PERM_WRITE = 0x00000020;
    public static final int PERM_EXEC = 0x00000010;
    public static final int PERM_ADMIN = 0x00000040;

	public void setPermission(int permission, boolean status);

	public boolean checkPermission(int mod, int index, int flags);

}
