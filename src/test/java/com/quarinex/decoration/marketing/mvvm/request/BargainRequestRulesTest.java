package com.quarinex.decoration.marketing.mvvm.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.BargainUpRequest;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules a bargain is checked by before it is sent (the create, copy and edit screens all fill
 * their request through them): prices go out in fen, a service package takes the activity's times
 * as its pickup times, fewer than two bargainers or an end time already past are refused with their
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainRequestRulesTest {

    private static BargainViewModel filled(String userNum, long endTime) {
        BargainViewModel vm = new BargainViewModel();
        long now = System.currentTimeMillis() / 1000;
        SalableMarketingDetail service = new SalableMarketingDetail();
        service.setStkId("stk-7");
        vm.getServiceType().setValue(3);
        vm.getServiceItem().setValue(service);
        vm.getOriginal_price().setValue("20.50");
        vm.getFloor_price().setValue("5");
        vm.getGoods_num().setValue("10");
        vm.getUser_num().setValue(userNum);
        vm.getMax_support_times().setValue("2");
        vm.getGoods_name().setValue("Tea set bargain");
        vm.getStart_time().setValue(now + 3600);
        vm.getEnd_time().setValue(endTime);
        CoverImgBean cover = new CoverImgBean();
        cover.setUrl("http://127.0.0.1/cover.png");
        vm.getCover_img().setValue(cover);
        return vm;
    }

    private static String toast(BargainViewModel vm) {
        shadowOf(Looper.getMainLooper()).idle();
        return vm.getRequest().getActionLiveData().getValue().getMessage();
    }

    @Test
    public void aFilledBargainGoesOutInFenWithTheActivityTimesForPickup() {
        BargainViewModel vm = filled("3", System.currentTimeMillis() / 1000 + 7200);
        BargainRequest request = new BargainRequest();

        assertTrue(vm.getRequest().fillRequest(request));
        assertEquals(2050, request.getOriginal_price());
        assertEquals(500, request.getFloor_price());
        assertEquals(3, request.getUser_num());
        assertEquals("stk-7", request.getExtend().getSkuId());
        assertEquals(request.getStart_time(), request.getExtend().getBuy_start_time());
    }

    @Test
    public void oneBargainerOrAPastEndIsRefused() {
        BargainViewModel vm = filled("1", System.currentTimeMillis() / 1000 + 7200);
        assertFalse(vm.getRequest().fillRequest(new BargainRequest()));
        assertEquals("砍价人数不能小于2", toast(vm));

        vm = filled("3", System.currentTimeMillis() / 1000 - 60);
        assertFalse(vm.getRequest().fillRequest(new BargainRequest()));
        assertEquals("结束时间不能早于当前时间", toast(vm));
    }

    @Test
    public void anEditWithTheGoodsCountClearedIsRefused() {
        BargainViewModel vm = filled("3", System.currentTimeMillis() / 1000 + 7200);
        BargainResponse loaded = new BargainResponse();
        loaded.setExtend(new ExtendBean());
        vm.getBargainRequest().setValue(loaded);
        vm.getGoods_num().setValue("");

        assertFalse(vm.getRequest().fillUpdateRequest(new BargainUpRequest()));
        assertEquals("请输入活动商品件数", toast(vm));
    }
}
