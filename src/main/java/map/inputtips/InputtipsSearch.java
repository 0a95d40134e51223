/*
 * Builds an InputtipsImpl and forwards tip requests, listener and query changes, and destroy to it
 * through the InputtipsApi field. If the implementation fails to build, impl stays null, every
 * method does nothing, and the getters return null. Which exceptions escape construction depends
 * on the constructor used.
 */
package map.inputtips;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Tip;

import java.util.List;

import mapsearch.InputtipsImpl;

import mapapi.InputtipsApi;

public final class InputtipsSearch {
    public InputtipsApi impl = null;

    public InputtipsSearch(Context context, Query2 query)
    {
        try
        {
            // Any exception is printed and swallowed, so a failed build leaves impl null instead
            // of failing the caller.
            this.impl =  new InputtipsImpl(context, query);
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public InputtipsSearch(Context context, InputtipsListener listener)
            throws AMapException
    {
        try
        {
            this.impl = new InputtipsImpl(context, listener);
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Only AMapException is rethrown; any other exception is printed and leaves impl null.
            if ((e instanceof AMapException)) {
                throw ((AMapException)e);
            }
        }
    }

    public final List<Tip> getTips()
            throws AMapException
    {
        if (this.impl != null) {
            // Returns null instead of throwing when no implementation was built.
            return this.impl.getTips();
        }
        return null;
    }

    public final void requestTips(String keyword, String city)
            throws AMapException
    {
        if (this.impl != null) {
            this.impl.requestTips(keyword, city);
        }
    }

    public final void requestTipsWithType(String keyword, String city, String type)
            throws AMapException
    {
        if (this.impl != null) {
            this.impl.requestTipsWithType(keyword, city, type);
        }
    }

    public final void destroy()
    {
        if (this.impl != null) {
            this.impl.destroy();
        }
    }

    public final Query2 getQuery()
    {
        if (this.impl != null) {
            return this.impl.getQuery();
        }
        return null;
    }

    public final void setInputtipsListener(InputtipsListener listener)
    {
        if (this.impl != null) {
            this.impl.setInputtipsListener(listener);
        }
    }

    public final void setQuery(Query2 query)
    {
        if (this.impl != null) {
            this.impl.setQuery(query);
        }
    }

    /**
     * Receives the list of tips together with a result code.
     */
    public static abstract interface InputtipsListener {
        void onGetInputtips(List<Tip> inputtipsQuery, int resultCode);
    }
}
