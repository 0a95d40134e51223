package com.faceunity.nama;

import android.content.Context;

/**
 * FaceUnity's beauty renderer (the "nama" SDK's FURenderer, vendor, native): a plain stand-in that
 * applies no filter. Frames and textures come back unchanged (the
 * NV21 frame is copied to the output); it keeps the beauty level it is given.
 */
public class FURenderer {
    private int inputType;
    private int level;
    private float levelValue;
    private boolean surfaceCreated;

    public static void setup(Context context) {
    }

    public void applyLevel(int level, float value) {
        this.level = level;
        this.levelValue = value;
    }

    public int getLevel() {
        return level;
    }

    public float getLevelValue() {
        return levelValue;
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public int renderFrame(byte[] input, int texId, int width, int height, byte[] output, int outWidth, int outHeight) {
        if (input != null && output != null) {
            System.arraycopy(input, 0, output, 0, Math.min(input.length, output.length));
        }
        return texId;
    }

    public int renderTexture(int texId, int width, int height) {
        return texId;
    }

    /** The beauty settings the control panel edits (this renderer itself). */
    public Object getFaceBeautyModule() {
        return this;
    }

    public static class Builder {
        private final FURenderer renderer = new FURenderer();

        public Builder(Context context) {
        }

        public Builder setInputType(int type) {
            renderer.inputType = type;
            return this;
        }

        public Builder setLevel(int level) {
            renderer.level = level;
            return this;
        }

        public Builder setLevelValue(float value) {
            renderer.levelValue = value;
            return this;
        }

        public FURenderer build() {
            return renderer;
        }
    }
}
