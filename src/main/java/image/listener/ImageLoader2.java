package image.listener;

/** SHELL */
public class ImageLoader2 {
}
