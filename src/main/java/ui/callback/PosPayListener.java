package ui.callback;

/** The pay dialog's answer: the amount typed and its remark, or a cancel. */
public interface PosPayListener {
    void onConfirm(String amount, String remark);

    void onCancel();
}
