package material;

import com.quarinex.material.model.MaterialAudioContent;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.material.model.MaterialProductContent;

public class DefaultMaterialRegistry extends MaterialRegistry {

	public static DefaultMaterialRegistry getInstance() {
		return InstanceHolder.get();
	}

	/**
	 * The holder class loads on the first get(), so the registry is built lazily.
	 */
	public static class InstanceHolder {
		public static final DefaultMaterialRegistry INSTANCE = new DefaultMaterialRegistry();

		public static DefaultMaterialRegistry get() {
			return INSTANCE;
		}
	}

	@Override
	public void registerTypes() {
		register(10001, MaterialPicContent.class);
		register(10003, MaterialAudioContent.class);
		register(30001, MaterialPosterContent.class);
		register(20001, MaterialProductContent.class);
	}

	@Override
	public int getContentType(MaterialContent tag) {
		if (tag != null) {
			// Matches the exact runtime class only; a subclass of a registered class is not found.
			int idx = contentClasses.indexOfValue(tag.getClass());
			if (idx >= 0) {
				return contentClasses.keyAt(idx);
			}
		}
		// Null and unregistered content both map to Integer.MAX_VALUE.
		return Integer.MAX_VALUE;
	}
}
