/*
 * Callbacks for a card operation: start, finish, cancel, timeout, card state changes and PBOC
 * result.
 */
package card.pos;

public interface CardEventListener {
    public void onStart();

    public void onFinish();

    public void onCancel();

    void onCardStateChanged(CardEvent cardState);

    public void onTimeout();

    //PBOC返回的结果
    public void onPbocResult(PbocResult pbocResult);
}
