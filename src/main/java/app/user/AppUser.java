/*
 * Holds one lazily created AppUser that reports no login and returns empty skey, uid and phone
 * strings.
 */
package app.user;

public class AppUser {
    public boolean isLogin()
    {
        return false;
    }
    public String getSkey()
    {
        return "";
    }
    public String getUid()
    {
        return "";
    }
    public String getPhone()
    {
        return "";
    }
    public static AppUser getInstance()
    {
        return AppUserHolder.instance;
    }
    private static class AppUserHolder{
        static public AppUser instance=new AppUser();
    }
}
