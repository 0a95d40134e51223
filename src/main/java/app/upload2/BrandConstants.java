package app.upload2;

public interface BrandConstants {

    /**
     * @noinspection unused, UnnecessaryInterfaceModifier
     */
    public static final String BRAND = "Brand";

    /**
     * @noinspection unused, UnnecessaryInterfaceModifier
     */
    public static final String BABY_LABEL = "BABY";

}
