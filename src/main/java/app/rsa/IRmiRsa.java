package app.rsa;

public class IRmiRsa {
}
