/*
 * Deprecated subtype of DownloadListener2 that adds no members; AbstractDownloadTask implements
 * it.
 */
package download;

@Deprecated
public interface LegacyDownloadListener extends DownloadListener2 {
}
