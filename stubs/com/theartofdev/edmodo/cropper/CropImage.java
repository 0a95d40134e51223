package com.theartofdev.edmodo.cropper;

/** SHELL */
public class CropImage {
}
