/*
 * Lazily created shared holder of the app's modules, where a module is looked up by its fully
 * qualified class name.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {
    public static ModuleManager instance;

    public static ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    public List<AppModule> modules = new ArrayList<>();

    public AppModule findModule(String moduleName) {
        for (AppModule module : modules) {
            // Compares against getClass().getName(), e.g. "app.x.FooModule". moduleName must not
            // be null, and if several modules match, the first one in the list wins.
            if (moduleName.equals(module.getClass().getName())) {
                return module;
            }
        }
        return null;
    }

    public void setModules(List<AppModule> modules) {
        this.modules = modules;
    }
}
