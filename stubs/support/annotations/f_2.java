// Stand-in under a minified name for the regular-expression marker annotation of the JetBrains
// annotations (org.intellij.lang.annotations.Pattern): the value is the pattern.
package support.annotations;

public @interface f_2 {
    String value();
}
