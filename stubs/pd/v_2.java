/* Stand-in for FlutterBoost's setup options (flutter_boost, not served) under its minified names: b_2 the builder, h the Dart entry arguments, e build. */
package pd;

public class v_2 {

    private final String[] arguments;

    private v_2(String[] arguments) {
        this.arguments = arguments;
    }

    public static class b_2 {
        private String[] arguments = new String[0];

        public b_2 h(String[] arguments) {
            this.arguments = arguments;
            return this;
        }

        public v_2 e() {
            return new v_2(arguments);
        }
    }
}
