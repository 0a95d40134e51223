/*
 * Static helpers that take a menu provider and a menu; both bodies are empty, so calls have no
 * effect.
 */
package app.menu;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderUtils {

	public static void createMenu(MenuProvider menuProvider, @NonNull Menu menu) {
	}

	public static void prepareMenu(MenuProvider menuProvider, @NonNull Menu menu) {
	}
}
