package util;

public class ImageFileWriter {
}
