package crypto;

public class DataEncryptType {
}
