/*
 * Read-only view of a signed-in account: identity, contact details, platform fields, token and
 * keyed extras.
 */
package app.net;

public interface AuthAccount {

    String getExtra(String key);

    String getAvatar();

    String getEmpCode();

    String getEmpId();

    String getName();

    String getPhone();

    String getPlatformName();

    String getPlatformNum();

    String getToken();

    String getUid();
}
