/*
 * Wraps another AuthAccount and answers every getter by calling the same method on it. Instances
 * come from Builder, whose build refuses a missing account.
 */
package app.net;

import com.quarinex.component.function.net.KidException;

public class DelegatingAuthAccount implements AuthAccount {

    /**
     * Public and mutable, so callers may swap the wrapped account after construction, and the
     * getters then follow the new one.
     */
    public AuthAccount authAccount;

    public static class Builder {
        public AuthAccount account;

        public Builder setAccount(AuthAccount account) {
            this.account = account;
            return this;
        }

        public static AuthAccount getAccount(Builder builder) {
            return builder.account;
        }

        /**
         * Throws KidException when no account was set, for example on new Builder().build().
         */
        public DelegatingAuthAccount build() {
            if (account != null) {
                return new DelegatingAuthAccount(this);
            }
            throw new KidException("authaccount == null");
        }
    }

    /**
     * The constructor does not repeat build's null check. Calling it directly with an empty
     * builder leaves authAccount null, and each getter would then throw NullPointerException.
     */
    public DelegatingAuthAccount(Builder builder) {
        this.authAccount = Builder.getAccount(builder);
    }


    @Override
    public String getExtra(String key) {
        return authAccount.getExtra(key);
    }

    @Override
    public String getAvatar() {
        return authAccount.getAvatar();
    }

    @Override
    public String getEmpCode() {
        return authAccount.getEmpCode();
    }

    @Override
    public String getEmpId() {
        return authAccount.getEmpId();
    }

    @Override
    public String getName() {
        return authAccount.getName();
    }

    @Override
    public String getPhone() {
        return authAccount.getPhone();
    }

    @Override
    public String getPlatformName() {
        return authAccount.getPlatformName();
    }

    @Override
    public String getPlatformNum() {
        return authAccount.getPlatformNum();
    }

    @Override
    public String getToken() {
        return authAccount.getToken();
    }

    @Override
    public String getUid() {
        return authAccount.getUid();
    }
}
