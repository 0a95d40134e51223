package util;

public class CpuCardHelper {
}
