package keyboard;

public class KeyboardMode {
}
