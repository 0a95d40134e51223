/*
 * Contract for three string operations; ExtendedTextTransformer's URL and route helpers all
 * delegate to encode.
 */
package app.net2;

public interface TextTransformer {
    public String encode(String input);

    public String decode(String input);

    public String digest(String input);
}
