package crypto;

public class EncryptKeyType {
}
