package com.quarinex.pos.view.keyboard;

/** The password of a PayPasswordView after each key. */
public interface PasswordChangedListener {
    void onPasswordChanged(String password);
}
