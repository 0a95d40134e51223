package ot;

public class HexCodec {
}
