package picc;

public class IPiccCallback {
}
