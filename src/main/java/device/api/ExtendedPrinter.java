/*
 * Extends PrinterDevice with a set of Ext-prefixed printing calls. The styled call takes its own
 * nested font enums and uses the inherited PrintAlignment for placement.
 */
package device.api;

public interface ExtendedPrinter extends PrinterDevice {

	void printExtRaw(byte[] data, int dataLen);

	void printExtStyled(String content,
			ExtFontName fontName,
			ExtFontSize fontSize,
			ExtFontStyle fontStyle,
			PrintAlignment printAlignment);

	void flushExt();
	
	int printExtBytes(byte[] buffer, int leftMargin);
	
	/**
	 * Enum value, font library
	 */
	public enum ExtFontName {
		SONG
	}

	/**
	 *  Enumeration, font size
	 */
	public enum ExtFontSize {
		SMALL, MEDIUM, LARGE, EXTRALARGE
	}

	/**
	 * Font Style Enumeration
	 */
	public enum ExtFontStyle {
		NORMAL, BOLD, ITALIC
	}


}
