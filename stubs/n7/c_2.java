package n7;

import com.blankj.utilcode.constant.PermissionConstants;

/**
 * utilcode's PermissionConstants under the minified name the code uses: a is the permissions of a
 * group (CALENDAR, CAMERA, STORAGE...), handing on to the served utilcode.
 */
public final class c_2 {

    private c_2() {
    }

    public static String[] a(String group) {
        return PermissionConstants.getPermissions(group);
    }
}
