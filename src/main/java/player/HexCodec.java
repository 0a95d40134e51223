package player;

/** SHELL */
public interface HexCodec {
}
