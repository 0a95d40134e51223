package imageloader;

/** SHELL */
public class ImageLoaderHelper {
}
