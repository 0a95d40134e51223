package support.annotations;

import support.annotations.f_2;

/**
 * 标识符正则常量（变量/方法名/类名）
 *
 */
@f_2("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface IdentifierPattern {

}
