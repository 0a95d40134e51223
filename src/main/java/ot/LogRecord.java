package ot;

public class LogRecord {
}
