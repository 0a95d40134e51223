package com.quarinex.appcashier.lisenner;

/**
 * Told when the user has entered the six digits of the wallet password in WalletPayDialog.
 */
public interface WalletPayListener {

    void onUserPwdComplete(String pwd);
}
