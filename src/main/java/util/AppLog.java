package util;

public class AppLog {
}
