package transform;

/** SHELL */
public interface HexCodec {
}
