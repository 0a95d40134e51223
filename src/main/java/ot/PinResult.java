package ot;

public class PinResult {
}
