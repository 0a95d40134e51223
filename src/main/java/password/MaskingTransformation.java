package password;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskingTransformation extends PasswordTransformationMethod {

	/**
	 * 遮盖住内容，例如在输入密码时，显示一堆*
	 */
	public String maskString;

	public MaskingTransformation(String maskString) {
		super();
		this.maskString = maskString;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new MaskedText(source);
	}

	public class MaskedText implements CharSequence {
		public CharSequence source;

		public MaskedText(CharSequence source) {
			this.source = source;
		}

		@Override
		public char charAt(int index) {
			// Every position shows the first character of maskString, so it must hold at least one
			// character.
			return maskString.charAt(0);
		}

		@Override
		public int length() {
			// Keeps the source length, giving one mask character per typed character.
			return source.length();
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			return new MaskedText(source.subSequence(start, end));
		}
	}
}
