package util;

public class HexCodec {
}
