package ot;

public class DataResult {
}
