package app.live.util;

import com.alibaba.fastjson.JSON;
import com.daldenia.app.live.ui.module.LiveRoomGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods between the live room and the goods picker: the room's goods are handed to the picker as
 * they are, and what the picker hands back (the room's goods, or the picker's product records) is
 * read as room goods.
 */
public class GoodsDataHelper {
    public final int productMode;

    public GoodsDataHelper() {
        this(0);
    }

    public GoodsDataHelper(int productMode) {
        this.productMode = productMode;
    }

    public List<Object> toGarnoRexList(List<LiveRoomGoods> goods) {
        return goods == null ? new ArrayList<>() : new ArrayList<Object>(goods);
    }

    public List<LiveRoomGoods> toLiveRoomGoodsList(List<Object> picked) {
        List<LiveRoomGoods> result = new ArrayList<>();
        if (picked == null) return result;
        for (Object o : picked) {
            if (o instanceof LiveRoomGoods) {
                result.add((LiveRoomGoods) o);
            } else if (o != null) {
                LiveRoomGoods g = JSON.parseObject(JSON.toJSONString(o), LiveRoomGoods.class);
                if (g != null) result.add(g);
            }
        }
        return result;
    }
}
