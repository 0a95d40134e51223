/*
 * Stand-in for the app's merged mapper that the data binding compiler writes (not run here): the app module's
 * mapper (com.quarinex.shell, the manifest's package), whose dependencies reach every module's mapper. The
 * modules that hold bindings are named as well, so that their layouts bind while the app's mapper waits for
 * other modules to come into the build. Mappers are added by name: one not in the build is left out.
 * A module's mapper is in the build only once all its bindings are; until then its layouts are found by the rule
 * that its mapper follows: layout x, root tag "layout/x_0", class <module>.databinding.<X>BindingImpl, or, for a
 * binding named otherwise, by the name its module's mapper gives (RENAMED).
 */
package androidx.databinding;

import android.view.View;

import com.quarinex.shell.R;

import java.lang.reflect.InvocationTargetException;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULES = {
            "com.quarinex.shell",
            "com.daldenia.app.pda",
            "com.daldenia.app.pick",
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
            "com.quarinex.pandian",
            "com.quarinex.pos",
            "com.quarinex.printer",
            "com.quarinex.template",
            "com.quarinex.universalmedia",
    };

    /** Layouts whose binding class does not follow the rule, as the third_business mapper (still out) names them. */
    private static final String[][] RENAMED = {
            {"xiao_e_tong_layout", "com.daldenia.app.third_business.databinding.ValvoZaTongLayoutBindingImpl"},
            {"xing_bei_layout", "com.daldenia.app.third_business.databinding.VelteVelLayoutBindingImpl"},
    };

    DataBinderMapperImpl() {
        for (String module : MODULES) {
            addMapper(module + ".DataBinderMapperImpl");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding = super.getDataBinder(bindingComponent, view, layoutId);
        if (binding != null) {
            return binding;
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            return null;
        }
        StringBuilder type = new StringBuilder();
        for (String word : name.split("_")) {
            if (!word.isEmpty()) {
                type.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        for (String[] renamed : RENAMED) {
            if (renamed[0].equals(name)) {
                type.setLength(0);
                type.append(renamed[1]);
            }
        }
        for (String module : MODULES) {
            Class<?> impl;
            try {
                impl = Class.forName(type.indexOf(".") > 0 ? type.toString() : module + ".databinding." + type + "BindingImpl");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(bindingComponent, view);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                        : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + impl.getName(), e);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        int layoutId = super.getLayoutId(tag);
        if (layoutId != 0 || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return layoutId;
        }
        try {
            return R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
