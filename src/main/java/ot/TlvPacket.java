package ot;

public class TlvPacket {
}
