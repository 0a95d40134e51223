package encrypt;

public class EncryptType {
}
