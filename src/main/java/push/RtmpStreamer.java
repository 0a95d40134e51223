package push;

/** SHELL */
public class RtmpStreamer {
}
