package material;

import android.util.SparseArray;

import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialNotSupportContent;

import org.json.JSONObject;

public abstract class MaterialRegistry {

	public SparseArray<Class<? extends MaterialContent>> contentClasses = new SparseArray<Class<? extends MaterialContent>>();

	public abstract void registerTypes();

	public void register(int type, Class<? extends MaterialContent> clazz) {
		contentClasses.put(type, clazz);
	}

	public abstract int getContentType(MaterialContent tag);

	/**
	 * Field initializers run before this body, so contentClasses already exists when subclasses
	 * call register here.
	 */
	public MaterialRegistry() {
		registerTypes();
	}

	/**
	 * An unregistered type, a class without a public no-arg constructor, or bad JSON all fall back
	 * to MaterialNotSupportContent.
	 */
	public MaterialContent createContent(int type, String content) {
		Class<? extends MaterialContent> clazz = contentClasses.get(type);
		MaterialContent result;
		try {
			result = clazz.getConstructor().newInstance();
			result.dePersistent(new JSONObject(content));
		} catch (Exception e) {
			e.printStackTrace();
			result = new MaterialNotSupportContent();
			result.dePersistent(null);
		}
		return result;
	}
}
