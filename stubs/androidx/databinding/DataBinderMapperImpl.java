/*
 * Stand-in for the app's merged mapper that the data binding compiler writes (not run here): the app module's
 * mapper (com.quarinex.shell, the manifest's package), whose dependencies reach every module's mapper. The
 * modules that hold bindings are named as well, so that their layouts bind while the app's mapper waits for
 * other modules to come into the build. Mappers are added by name: one not in the build is left out.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULES = {
            "com.quarinex.shell",
            "com.daldenia.app.pda",
            "com.daldenia.app.supplychain",
            "com.daldenia.app.third_business",
            "com.daldenia.app.xiaotongren",
            "com.daldenia.component.officialaccounts",
            "com.quarinex.cms4",
            "com.quarinex.cms4.activity",
            "com.quarinex.component",
            "com.quarinex.decoration",
            "com.quarinex.home",
            "com.quarinex.module_tool",
            "com.quarinex.pos",
            "com.quarinex.printer",
            "com.quarinex.template",
            "com.quarinex.universalmedia",
    };

    DataBinderMapperImpl() {
        for (String module : MODULES) {
            addMapper(module + ".DataBinderMapperImpl");
        }
    }
}
