package app.net4;

import java.util.List;
import java.util.Map;

/**
 * Groups four nested callback interfaces for a network request: per data chunk, on finish, for the
 * result stream and for response headers. Each one extends StorageUtils and receives the caller's
 * tag object with every call.
 */
public class Callbacks {

    public static interface ChunkCallback extends StorageUtils {
        void onChunk(ResponseTypes.DataChunk dataChunk, Object tag);
    }
    public static interface FinishCallback extends StorageUtils {

        void onFinished(ResponseTypes.Response2 response, Object tag);

    }
    
    public static interface ResultCallback extends StorageUtils {

        void onResult(anetwork.channel.aidl.ParcelableInputStream result, Object tag);
    }
    
    public static interface HeaderCallback extends StorageUtils {
        
        boolean onResponseHeaders(int statusCode, Map<String, List<String>> headers, Object tag);
        
    }
}
