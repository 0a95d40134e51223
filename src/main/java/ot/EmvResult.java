package ot;

public class EmvResult {
}
