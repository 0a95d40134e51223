package com.quarinex.router;

import android.app.Application;

import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.service.PathReplaceService;
import com.quarinex.router.facade.template.IInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import routing.CmdValue;

/**
 * Builds the app's router at start (AppBootstrap) and makes it the one Router.getInstance()
 * returns.
 */
public class KWRouter {

    public static class Builder {
        private final Router router = new Router();
        private final List<String> tableNames = new ArrayList<>();
        private final List<CmdValue> cmdValues = new ArrayList<>();
        private boolean autoRegister;

        public Builder setApplication(Application application) {
            router.application = application;
            return this;
        }

        /**
         * The app sets it off and names its tables through kwAddTables. (On, a build-time plugin
         * would have listed them; this build has none, so the flag is only kept.)
         */
        public Builder setAutoRegister(boolean autoRegister) {
            this.autoRegister = autoRegister;
            return this;
        }

        public Builder setDegradeService(DegradeService degradeService) {
            router.degradeService = degradeService;
            return this;
        }

        public Builder setPathReplaceService(PathReplaceService pathReplaceService) {
            router.pathReplaceService = pathReplaceService;
            return this;
        }

        /** Interceptors run in the order they are added. */
        public Builder kwAddInterceptor(IInterceptor interceptor) {
            router.interceptors.add(interceptor);
            return this;
        }

        public Builder kwAddCmdValue(CmdValue cmdValue) {
            cmdValues.add(cmdValue);
            return this;
        }

        /** Route tables and command-value tables, by class name. */
        public Builder kwAddTables(String... classNames) {
            Collections.addAll(tableNames, classNames);
            return this;
        }

        public Router build() {
            // Route tables are asked first, then the command tables.
            for (String name : tableNames) router.register(name);
            router.tables.addAll(cmdValues);
            if (router.degradeService != null) router.degradeService.init(router.application);
            Router.setInstance(router);
            return router;
        }
    }
}
