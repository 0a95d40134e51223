package imaging;

/** SHELL */
public class BitmapDecoder {
}
