package com.quarinex.pos.view.keyboard;

public interface PasswordChangedListener {
}
