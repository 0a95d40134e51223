package ot;

public class AppInfoUtils {
}
