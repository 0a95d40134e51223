package crypto;

public class PinBlockFormat {
}
