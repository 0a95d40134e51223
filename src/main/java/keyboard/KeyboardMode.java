package keyboard;

/**
 * The PIN keyboard's layout set with PinPadManager.setKeyBoardViewMode; it goes back to DEFAULT after every entry.
 */
public enum KeyboardMode {
    DEFAULT
}
