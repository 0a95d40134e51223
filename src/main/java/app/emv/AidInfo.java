package app.emv;

public class AidInfo {
}
