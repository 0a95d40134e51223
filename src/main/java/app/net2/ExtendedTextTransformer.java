package app.net2;

import tracking.KibanaLogger;

public interface ExtendedTextTransformer extends TextTransformer {
    public void release();
    public KibanaLogger getSource();
}
