package contract;

/**
 * The answer of the poster's text edit dialog: the text confirmed, or the edit left.
 */
public interface PosterEditCallback {

    void onConfirm(String content);

    void onCancel();
}
