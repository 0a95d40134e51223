package pd;

/**
 * Stand-in for FlutterBoost's setup options (FlutterBoost can't be had), under the minified name the Flutter
 * component uses: the Dart entry point's arguments, built by b_2 (h() sets them, e() builds).
 */
public class v_2 {

    private final String[] dartEntrypointArgs;

    v_2(String[] dartEntrypointArgs) {
        this.dartEntrypointArgs = dartEntrypointArgs;
    }

    /** The builder. */
    public static class b_2 {

        private String[] args = new String[0];

        public b_2 h(String[] args) {
            this.args = args;
            return this;
        }

        public v_2 e() {
            return new v_2(args);
        }
    }
}
