package support.annotations;

import org.intellij.lang.annotations.Pattern;

/**
 * 标识符正则常量（变量/方法名/类名）
 *
 */
@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface IdentifierPattern {

}
