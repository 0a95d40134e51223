package device.api;

public interface TextPrinter extends PrinterDevice {

	void resetText();

	void flushText();

	/**
	 * 打印格式文本数据
	 * 
	 * @param text
	 *            打印的文字字符串
	 * @param fontName
	 *            字库
	 * @param fontSize
	 *            字号
	 * @param fontStyle
	 *            字体风格（细体、粗体、斜体）
	 */
	void printStyledText(String text, FontName fontName, FontSize fontSize,
			FontStyle fontStyle);

	/**
	 * @param imageData
	 *            位图数据
	 * @param imageHeight
	 *            位图高度
	 */
	void printRaw(byte[] imageData, int imageHeight);

	/**
	 * Takes the same font arguments as printStyledText; measure with the values you will print
	 * with.
	 */
	int[] measureText(String content, FontName fontName, FontSize fontSize,
			FontStyle fontStyle);

	void setLineSpacing(double lineSpacing);

	/**
	 * SONG is the only font.
	 */
	public enum FontName {
		SONG
	}

	public enum FontSize {
		SMALL, MEDIUM, LARGE, EXTRALARGE
	}

	public enum FontStyle {
		NORMAL, BOLD, ITALIC
	}

}
