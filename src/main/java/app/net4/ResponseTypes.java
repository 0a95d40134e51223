/*
 * Read-only views passed to the network callbacks: a data chunk with index, total, description,
 * bytes and size, and a finished response.
 */
package app.net4;

import app.stats.StatisticData;

public class ResponseTypes {

    public static interface DataChunk {
        int getIndex();
        
        int getTotal();

        String getDesc();

        public abstract byte[] getBytedata();

        public abstract int getSize();
    }

    public static interface Response2 {

        int getHttpCode();
        
        String getDesc();
        
        StatisticData getStatisticData();

    }
}
