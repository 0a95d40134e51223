package com.faceunity.nama.ui;

/** SHELL */
public class BeautyControlView {
}
