package app.emv;

public class CapkInfo {
}
