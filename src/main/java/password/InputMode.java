package password;

/**
 * Declaration order fixes each constant's ordinal() and the order of values().
 */
public enum InputMode {
	NUMBER, TEXT, // 文本
	TEXTVISIBLE,// 文本可见
	TEXTWEB, // web
}
