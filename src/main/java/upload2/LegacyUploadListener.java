/*
 * A deprecated interface that adds no methods to UploadListener.
 */
package upload2;

@Deprecated
public interface LegacyUploadListener extends UploadListener{
    
}
