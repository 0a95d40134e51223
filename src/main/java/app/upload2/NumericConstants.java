package app.upload2;

/** @noinspection ALL*/
public interface NumericConstants {

    /** @noinspection UnnecessaryInterfaceModifier*/
    public static final int VALUE_11 = 11;

    /** @noinspection UnnecessaryInterfaceModifier*/
    public static final int VALUE_23 = 23;

}
