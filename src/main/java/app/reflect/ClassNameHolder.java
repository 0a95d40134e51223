/*
 * Wraps one class name string, which is set at construction and read through getClassName.
 */
package app.reflect;

public class ClassNameHolder {
    /**
     * 全限定路径
     */
    public String className;

    public ClassNameHolder(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
