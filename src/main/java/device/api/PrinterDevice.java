/*
 * Declares a destroyable printer with text, line, bitmap and barcode output, paper control, and an
 * event listener that receives an int code and a message.
 */
package device.api;

public interface PrinterDevice extends Destroyable {

	/**
	 * These alignment ints sit beside the PrintAlignment enum: setAlignment takes the int, while
	 * printBitmap and printLine take the enum.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	/**
	 * The font values 3 to 8 follow the alignment values 0 to 2, so no ALIGN and FONT constants
	 * coincide.
	 */
	public static final int FONT_SMALL = 3;
	public static final int FONT_MEDIUM = 4;
	public static final int FONT_LARGE = 5;
	public static final int FONT_XLARGE = 6;
	public static final int FONT_BOLD = 7; // 粗体
	public static final int FONT_ITALIC = 8; // 斜体

	public static final int LINE_SPACING = 4;
	public static final int BARCODE_TYPE = 73;

	public int getPaperStatus();

	public void setOnEventListener(PrintEventListener printEventListener);

	public void setMargins(float topMargin, float bottomMargin);

	public void setAlignment(int alignment);

	public void cutPaper();

	public void printBarCode(String content, int type, int width, int height);

	public void printBitmap(byte[] bits, PrintAlignment align);

	public void printLine(String content, int style, PrintAlignment align);

	/**
	 * @param content
	 *            要打印的内容
	 */
	public void printText(String content);

	/**
	 * 走纸
	 */
	public void feedPaper();

	public static enum PrintAlignment {
		LEFT, CENTER, RIGHT
	}

	public interface PrintEventListener {

		public void onEvent(int eventCode, String errorMsg);

	}
}
