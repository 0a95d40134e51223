/*
 * Card state values passed to CardEventListener.onCardStateChanged during card handling.
 */
package card.pos;

public enum CardEvent {
    INSERTED,
    REMOVED,
    SWIPED,
    CONTACT_FR
}
