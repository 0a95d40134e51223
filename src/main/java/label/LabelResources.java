package label;

import com.quarinex.material.R;

/**
 * The badge backgrounds of a material's kind (decoration template, selling material, poster), the
 * same ones the material home shows.
 */
public class LabelResources {

    public static class Badge {
        public static final int decorationTagBg = R.drawable.material_main_type_zx;
        public static final int sellingTagBg = R.drawable.material_main_type_sh;
        public static final int posterTagBg = R.drawable.material_main_type_hb;
    }
}
