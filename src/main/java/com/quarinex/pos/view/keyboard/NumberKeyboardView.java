package com.quarinex.pos.view.keyboard;

public class NumberKeyboardView {
}
