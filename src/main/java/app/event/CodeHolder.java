/*
 * Wraps one mutable string code. It is given at construction and can be changed through the setter
 * or the public field.
 */
package app.event;

public class CodeHolder {

    public String code;

    public CodeHolder(String token) {
        this.code = token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
