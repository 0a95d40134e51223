/* Stand-in for FlutterBoost's setup options (flutter_boost, not served): its builder keeps the engine's shell arguments. */
package com.idlefish.flutterboost;

public class FlutterBoostSetupOptions {

    private final String[] shellArgs;

    private FlutterBoostSetupOptions(String[] shellArgs) {
        this.shellArgs = shellArgs;
    }

    public static class Builder {
        private String[] shellArgs = new String[0];

        public Builder shellArgs(String[] shellArgs) {
            this.shellArgs = shellArgs;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(shellArgs);
        }
    }
}
