package crypto;

public class MacType {
}
