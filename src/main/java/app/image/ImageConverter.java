package app.image;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/** Image utilities for converting to {@link BufferedImage} and file I/O helpers. */
public final class ImageConverter {

    /**
     * Convert an {@link Image} to a {@link BufferedImage}.
     */
    public static BufferedImage toBufferedImage(Image source) {
        // A BufferedImage input is returned as is, not copied, so drawing into the result also
        // changes the caller's image.
        if (source instanceof BufferedImage) {
            return (BufferedImage) source;
        }
        // ImageIcon waits for loading to finish; otherwise getWidth(null) and getHeight(null) can
        // still be -1 for a Toolkit image.
        Image localSource = new ImageIcon(source).getImage();

        BufferedImage buffered = null;
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            // In a headless JVM this throws HeadlessException, which the catch below turns into a
            // null result.
            GraphicsDevice device = env.getDefaultScreenDevice();
            GraphicsConfiguration config = device.getDefaultConfiguration();
            // Create an opaque image compatible with the default screen.
            buffered = config.createCompatibleImage(
                    localSource.getWidth(null), localSource.getHeight(null), Transparency.OPAQUE);
            if (buffered == null) {
                buffered = new BufferedImage(localSource.getWidth(null), localSource.getHeight(null),
                        BufferedImage.TYPE_INT_RGB);
            }
            // Render the frame into the BufferedImage.
            Graphics graphics = buffered.createGraphics();
            graphics.drawImage(localSource, 0, 0, null);
            graphics.dispose();
        } catch (Exception e) {
            // Errors are printed, not thrown; the caller gets null, or the image as far as it got.
            e.printStackTrace();
        }
        return buffered;
    }

    /**
     * Read an image from {@code inputPath}, convert to grayscale, and save as a 1-bit BMP to {@code outputPath}.
     */
    public static void convertToGrayscaleBmp(String inputPath, String outputPath) {
        // Any failure, including a null from toBufferedImage, is rethrown as an unchecked
        // exception and no file is written.
        try {
            Image image = Toolkit.getDefaultToolkit().getImage(inputPath);
            BufferedImage bufferedImage = toBufferedImage(image);

            // width holds the row count and height the column count, and every call below keeps
            // that swap.
            int width = bufferedImage.getHeight();
            int height = bufferedImage.getWidth();

            int[] pixels = new int[width * height];
            PixelGrabber pixelGrabber = new PixelGrabber(bufferedImage, 0, 0, height, width, pixels, 0, height);
            pixelGrabber.grabPixels();

            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    // Row-major index with height as row length: 100 columns, x=3, y=2 gives 203.
                    int i = y * height + x;
                    int red = (pixels[i] >> 16) & 0xff;
                    int green = (pixels[i] >> 8) & 0xff;
                    int blue = pixels[i] & 0xff;
                    // Weighted RGB → grayscale (R=0.8, G=0.1, B=0.1), fully opaque
                    int gray = (int) (red * 0.8) + (int) (green * 0.1) + (int) (blue * 0.1);
                    // gray tops out at 204+25+25=254, so it fits one 8-bit channel.
                    pixels[i] = 0xff000000 | gray << 16 | gray << 8 | gray;
                }
            }

            MemoryImageSource mis = new MemoryImageSource(height, width, pixels, 0, height);
            Image grayImage = Toolkit.getDefaultToolkit().createImage(mis);

            // One bit per pixel, so drawing maps each gray value to black or white.
            BufferedImage grayBufferedImage = new BufferedImage(height, width,
                    BufferedImage.TYPE_BYTE_BINARY);
            Graphics graphics = grayBufferedImage.createGraphics();
            graphics.drawImage(grayImage, 0, 0, null);

            ImageIO.write(grayBufferedImage, "BMP", new File(outputPath));
            grayBufferedImage.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
