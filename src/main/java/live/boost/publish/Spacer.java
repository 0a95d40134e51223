/*
 * Adds a blank view that fills the container's width and has the configured height in pixels.
 * height stays 0 until setHeight is called, and each addTo call adds another view.
 */
package live.boost.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Spacer {

	public int height;

	public Context context;

	public Spacer(Context context) {
		this.context = context;
	}

	public void addTo(ViewGroup root) {
		View view = new View(context);
		view.setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		root.addView(view);
	}

	public Spacer setHeight(int height) {
		this.height = height;
		return this;
	}

	public int getHeight() {
		return height;
	}

}
