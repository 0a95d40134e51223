package app.emv;

public class CapkIndex {
}
