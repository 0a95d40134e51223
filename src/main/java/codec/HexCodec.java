package codec;

/** SHELL */
public interface HexCodec {
}
