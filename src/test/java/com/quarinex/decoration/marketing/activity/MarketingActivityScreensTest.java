package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.onPhone;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.await;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.formFitsPhone;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.leave;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.path;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.serveGoodsAndStores;
import static com.quarinex.decoration.marketing.activity.SecKillActivityTest.namesItsInput;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityGroupBuyingBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.event.EventBusHelper;
import app.marketing.api.MarketingApi;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;
import standin.server.StandInServer;
import url.UrlConstants;

/**
 * The group buy's, the pre-sale's and the temai's screens, each opened by its route as the page opens it. Create
 * ("create_group_buying", "createpresell", "createtemai") and copy ("copygroupbuy", "copypresell", "copytemai")
 * show the goods picked and send the new activity with the typed values, the chosen times and the store (the
 * pre-sale's inputs each under its label and with its hint, its coupons after taking part switched on to choose them); a group
 * buy without its group price is refused with its message; edit ("modifygroupbuy", "modifytemai", with the
 * activity's token) sends the saved activity back.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingActivityScreensTest {

    /** The group buy "gb-7" as the server holds it. */
    private static final String GROUP_BUY = "{\"token\":\"gb-7\",\"type\":\"2\",\"service_type\":2,"
            + "\"goods_name\":\"Tea for three\",\"original_price\":\"3990\",\"floor_price\":\"2990\",\"goods_num\":\"50\","
            + "\"user_num\":\"3\",\"user_goods_limit\":\"2\",\"duration\":43200,\"start_time\":1893463200,"
            + "\"end_time\":1893549600,\"display\":\"1\",\"delivery_type\":1,\"cover_img\":[{\"url\":\"http://img.example/tea.png\"}],"
            + "\"extend\":{\"skuId\":\"sku-9\",\"store_list\":[\"S01\"],\"buy_start_time\":1893463200,\"buy_end_time\":1893549600}}";

    private StandInServer server;
    private ActivityController<? extends Activity> opened;

    @Before
    public void setUp() throws Exception {
        server = serveGoodsAndStores();
        server.put(path(MarketingApi.groupBuyingOnlineActivityInfoUrl), GROUP_BUY);
    }

    @After
    public void tearDown() {
        leave(opened);
    }

    /** The screen that the route starts as the page opens it (its command and the activity's token in the extras). */
    private <T extends Activity> T open(Class<T> screen, String route, String token) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withString("cmd", route).withString("token", token).navigation(page);
        ActivityController<T> controller = Robolectric.buildActivity(screen, shadowOf(page).getNextStartedActivity()).setup();
        opened = controller;
        return controller.get();
    }

    /** Picks the goods, as the goods picker hands them back. */
    private static void pickGoods() {
        ProductInfo goods = new ProductInfo();
        goods.setSkuId("sku-9");
        ProductSelection selection = new ProductSelection();
        selection.setInfo(goods);
        EventBusHelper.post(selection);
    }

    /** Picks the goods and sees them in the screen's goods section. */
    private static void pickGoodsInSection(Activity screen) throws InterruptedException {
        pickGoods();
        View section = screen.findViewById(R.id.ll_section0);
        TextView title = section.findViewById(R.id.tv_goods_title);
        await(() -> title.getText().toString().contains("Green tea 250g"));
        assertEquals(View.VISIBLE, section.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, section.findViewById(R.id.tv_none).getVisibility());
    }

    /** Picks the first of the stores, as the store sheet hands them back. */
    private static void pickStore(List<ShopInfo> stores) {
        ArrayList<ShopInfo> picked = new ArrayList<>(stores);
        picked.get(0).setSelect(true);
        ShopListHolder holder = new ShopListHolder();
        holder.setShopList(picked);
        EventBusHelper.post(holder);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen sent to the address with the method (some screens read their activity there as well). */
    private JsonObject sent(String url, String method) throws InterruptedException {
        BooleanSupplier found = () -> server.requests().stream().anyMatch(r -> r.path.equals(path(url)) && r.method.equals(method));
        await(found);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), found.getAsBoolean());
        StandInServer.Recorded sent = server.requests().stream()
                .filter(r -> r.path.equals(path(url)) && r.method.equals(method)).findFirst().get();
        return JsonParser.parseString(sent.body).getAsJsonObject();
    }

    // The group buy.

    private static GroupBuyingViewModel viewModel(JPBaseActivity<DecorationActivityGroupBuyingBinding> screen) {
        return screen.getBinding().getVm();
    }

    /** Types into the input of the group buy form's row, as a user can only where it is enabled. */
    private static void type(Activity screen, int row, String text) {
        EditText input = screen.findViewById(row).findViewById(R.id.et_input);
        assertTrue(input.isEnabled());
        input.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the group buy's times as their pickers do: from in an hour, its goods fetched from tomorrow. */
    private static long pickTimes(GroupBuyingViewModel vm) {
        long now = System.currentTimeMillis() / 1000;
        vm.getStart_time().setValue(now + 3600);
        vm.getEnd_time().setValue(now + 7200);
        vm.getBuy_start_time().setValue(now + 86400);
        vm.getBuy_end_time().setValue(now + 2 * 86400);
        return now;
    }

    /** Taps save, the only child of the save bar (it takes one tap in 0.5 s). */
    private static void tapSave(JPBaseActivity<DecorationActivityGroupBuyingBinding> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getBinding().relativeLayout.getChildAt(0).performClick();
    }

    /** Opens the group buy's create screen and picks the goods and the store. */
    private GroupBuyingActivity createGroupBuy() throws InterruptedException {
        GroupBuyingActivity screen = open(GroupBuyingActivity.class, "create_group_buying", null);
        GroupBuyingViewModel vm = viewModel(screen);
        await(() -> vm.getShopList().getValue() != null);
        pickGoods();
        await(() -> vm.getGoodsItem().getValue() != null);
        pickStore(vm.getShopList().getValue());
        return screen;
    }

    @Test
    public void aGroupBuyOfTheChosenGoodsIsPostedWithTheTypedValues() throws Exception {
        GroupBuyingActivity screen = createGroupBuy();
        // The goods section's chooser shows its word at phone size.
        TextView change = screen.findViewById(R.id.ll_section0).findViewById(R.id.tv_change);
        onPhone(screen);
        assertEquals("更换", change.getText().toString());
        assertTrue(change.getHeight() > 0);
        // The goods' picture is a square of its own (80dp), not a blank as wide as the phone above the rows.
        View square = screen.findViewById(R.id.ll_section0).findViewById(R.id.sfl_pic);
        assertTrue(square.getHeight() > 0 && square.getHeight() < 1280 / 3);
        GroupBuyingViewModel vm = viewModel(screen);
        // The chosen goods fill the goods header and the rows they give.
        assertEquals("Green tea 250g", vm.getGoodsName().getValue());
        assertEquals("39.90", ((EditText) screen.findViewById(R.id.ll_line_spyj).findViewById(R.id.et_input)).getText().toString());
        assertEquals("East store", vm.getShopListText().getValue());

        type(screen, R.id.ll_line_ptj, "29.9");
        type(screen, R.id.ll_line_zdsms, "50");
        type(screen, R.id.ll_line_ctrs, "3");
        type(screen, R.id.ll_line_zdcts, "2");
        type(screen, R.id.ll_line_spmc, "Tea for three");
        pickTimes(vm);
        tapSave(screen);

        JsonObject body = sent(MarketingApi.groupBuyingOnlineActivityUrl, "POST");
        assertEquals("Tea for three", body.get("goods_name").getAsString());
        assertEquals(3990, body.get("original_price").getAsLong());
        assertEquals(2990, body.get("floor_price").getAsLong());
        assertEquals(50, body.get("goods_num").getAsLong());
        assertEquals(3, body.get("user_num").getAsLong());
        assertEquals(2, body.get("user_goods_limit").getAsLong());
        assertEquals("sku-9", body.getAsJsonObject("extend").get("skuId").getAsString());
        assertEquals("S01", body.getAsJsonObject("extend").getAsJsonArray("store_list").get(0).getAsString());
        assertEquals("http://img.example/tea.png", body.getAsJsonArray("cover_img").get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void aGroupBuyWithoutItsGroupPriceIsRefused() throws Exception {
        GroupBuyingActivity screen = createGroupBuy();
        // The rows of a normal group buy show; the super group's threshold and limit do not.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_line_ctrs).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_line_ctmk).getVisibility());

        tapSave(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入拼团价", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals(path(MarketingApi.groupBuyingOnlineActivityUrl))));
    }

    /** A user with no store list has the screen closed (its config served, so nothing else is said over it). */
    @Test
    public void aGroupBuyWithoutStoresCloses() throws Exception {
        server.put(path(UrlConstants.MIAOSHA_URL), "{}");
        server.put(path(MarketingApi.authStoreListUrl), "{\"result\":null}");
        GroupBuyingActivity screen = open(GroupBuyingActivity.class, "create_group_buying", null);
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLoadedGroupBuyIsSentBackAsAnUpdate() throws Exception {
        GroupBuyingEditActivity screen = open(GroupBuyingEditActivity.class, "modifygroupbuy", "gb-7");
        GroupBuyingViewModel vm = viewModel(screen);
        await(() -> vm.getGroupBuyingRequest().getValue() != null);
        assertEquals("Tea for three", ((EditText) screen.findViewById(R.id.ll_line_spmc).findViewById(R.id.et_input)).getText().toString());
        // The saved picture shows in a row of its own size with its remove button.
        RecyclerView pictures = screen.findViewById(R.id.ll_line_sptp).findViewById(R.id.rv_pic_list);
        await(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() > 0);
        onPhone(screen);
        View picture = pictures.getChildAt(0);
        ImageView remove = picture.findViewById(R.id.share_pic_del);
        assertTrue(picture.getHeight() < 1280 / 3 && picture.getWidth() < 720);
        assertTrue(remove.getHeight() > 0 && remove.getDrawable() != null);

        // The edit screen keeps the group price locked; name and count stay open.
        assertFalse(screen.findViewById(R.id.ll_line_ptj).findViewById(R.id.et_input).isEnabled());
        type(screen, R.id.ll_line_spmc, "Tea for three, spring");
        type(screen, R.id.ll_line_zdsms, "80");
        tapSave(screen);
        JsonObject body = sent(MarketingApi.groupBuyingOnlineActivityUrl, "PUT");
        assertEquals("gb-7", body.get("token").getAsString());
        assertEquals("Tea for three, spring", body.get("goods_name").getAsString());
        assertEquals(80, body.get("goods_num").getAsLong());
        assertEquals(2990, body.get("floor_price").getAsLong());
    }

    @Test
    public void theCopiedGroupBuyIsPostedAsANewOne() throws Exception {
        CopyBuyingActivity screen = open(CopyBuyingActivity.class, "copygroupbuy", "gb-7");
        GroupBuyingViewModel vm = viewModel(screen);
        await(() -> "Tea for three".equals(vm.getGoods_name().getValue()));
        assertEquals("East store", vm.getShopListText().getValue());

        long now = pickTimes(vm);
        tapSave(screen);
        JsonObject body = sent(MarketingApi.groupBuyingOnlineActivityUrl, "POST");
        assertNull(body.get("token"));
        assertEquals("Tea for three", body.get("goods_name").getAsString());
        assertEquals(2990, body.get("floor_price").getAsLong());
        assertEquals(now + 7200, body.get("end_time").getAsLong());
    }

    // The pre-sale.

    /** Types the pre-sale's price, name, deposit, the amount the deposit grows to and its stock. */
    private static void typePreSale(EditText price, EditText name, EditText deposit, EditText grown, EditText stock) {
        price.setText("99");
        name.setText("Spring tea");
        deposit.setText("10");
        grown.setText("30");
        stock.setText("20");
    }

    /** The pre-sale's times as their pickers give them: the sale, the balance payment and the goods fetch, a day each. */
    private static long[] preSaleTimes() {
        long day = 24 * 3600 * 1000L;
        long start = System.currentTimeMillis() + 3600 * 1000L;
        return new long[]{start, start + day, start + 2 * day, start + 3 * day, start + 4 * day, start + 5 * day};
    }

    /**
     * At phone size the pre-sale's price, deposit, the amount the deposit grows to, its stock and its name each show
     * their label above their input, and the input the word its refusal gives (请输入...).
     */
    private static void preSaleNamesItsInputs(Activity screen) {
        int[] labels = {R.id.product_active_price, R.id.product_dingjin, R.id.product_kedi, R.id.product_number, R.id.product_name};
        int[] inputs = {R.id.et_product_active_price, R.id.et_product_dingjin, R.id.et_product_kedi, R.id.et_product_number,
                R.id.et_product_name};
        String[] words = {"预售价", "定金首付金额", "定金膨胀后可抵金额", "预售商品数量", "活动名称"};
        onPhone(screen);
        for (int i = 0; i < labels.length; i++) {
            TextView label = screen.findViewById(labels[i]);
            EditText input = screen.findViewById(inputs[i]);
            assertTrue(label.getText().toString(), label.getText().toString().startsWith(words[i]) && label.getHeight() > 0);
            assertEquals("请输入" + words[i], String.valueOf(input.getHint()));
            assertTrue(input.getHeight() > 0 && input.getTop() >= label.getBottom());
        }
        namesItsInput(screen, screen.findViewById(R.id.virtual_sale_number), R.id.virtual_number, "虚拟销量", R.id.et_virtual_number, "请输入虚拟销量(%)");
        assertEquals("请输入每人限购件数", String.valueOf(((EditText) screen.findViewById(R.id.buyLimitView).findViewById(R.id.ed_buy_max)).getHint()));
        assertEquals("推广描述", String.valueOf(((EditText) screen.findViewById(R.id.et_product_promotion)).getHint()));
    }

    private JsonObject sentActivityGoods() throws InterruptedException {
        JsonObject body = sent(MarketingApi.msAdminActivityUrl, "POST");
        JsonObject goods = body.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("sku-9", goods.get("sku_id").getAsString());
        assertEquals("Spring tea", goods.get("goods_name").getAsString());
        assertEquals("S01", body.getAsJsonObject("extend").getAsJsonArray("store_list").get(0).getAsString());
        return goods;
    }

    @Test
    public void aPreSaleOfThePickedGoodsIsPosted() throws Exception {
        AdvanceSaleActivity screen = open(AdvanceSaleActivity.class, "createpresell", null);
        await(() -> !screen.shopList.isEmpty());
        pickGoodsInSection(screen);
        preSaleNamesItsInputs(screen);
        assertTrue(screen.ivShowMini.getDrawable() != null && screen.ivShowMini.getHeight() > 0);
        // The pictures' row, the last of the form, opens the picture editor by its word.
        assertEquals("商品图片", ((TextView) screen.cl_sptp).getText().toString());
        assertTrue(screen.cl_sptp.getHeight() > 0);
        pickStore(screen.shopList);
        typePreSale(screen.edProductActivePrice, screen.edProductName, screen.edDingjin, screen.edKedi, screen.edProductNumber);
        long[] times = preSaleTimes();
        screen.preSaleStartTime = times[0];
        screen.preSaleEndTime = times[1];
        screen.dueStartTime = times[2];
        screen.dueEndTime = times[3];
        screen.deliveryStartTime = times[4];
        screen.deliveryEndTime = times[5];
        formFitsPhone(screen, screen.edProductName, screen.tvSave, "创建预售活动");
        screen.tvSave.performClick();

        JsonObject goods = sentActivityGoods();
        assertEquals(9900, goods.get("original_price").getAsLong());
        assertEquals(20, goods.get("goods_num").getAsInt());
    }

    @Test
    public void aCopiedPreSaleOfThePickedGoodsIsPosted() throws Exception {
        AdvanceSaleCopyActivity screen = open(AdvanceSaleCopyActivity.class, "copypresell", "ps-3");
        await(() -> !screen.goodsShopList.isEmpty());
        pickGoodsInSection(screen);
        pickStore(screen.goodsShopList);
        typePreSale(screen.edProductActivePrice, screen.edProductName, screen.edDingjin, screen.edKedi, screen.edProductNumber);
        long[] times = preSaleTimes();
        screen.preSaleStartTime = times[0];
        screen.preSaleEndTime = times[1];
        screen.payStartTime = times[2];
        screen.payEndTime = times[3];
        screen.buyStartTime = times[4];
        screen.buyEndTime = times[5];
        screen.tvSave.performClick();

        assertEquals(9900, sentActivityGoods().get("original_price").getAsLong());
    }

    // The temai.

    /** Opens the time picker of the row, turns its wheels to the time and takes it. */
    private static void pickTime(Activity screen, View row, int inDays, int hour) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, inDays);
        row.performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ((DatePicker) picker.getChildAt(1)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        if (picker.getChildCount() > 2) {
            ((TimePicker) picker.getChildAt(2)).setHour(hour);
            ((TimePicker) picker.getChildAt(2)).setMinute(0);
        }
        picker.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the temai's prices, stock, limit and name and picks its sale and goods fetch times. */
    private static void fillTemai(Activity screen, EditText price, EditText salePrice, EditText stock, EditText limit,
            EditText name, TextView saleStart, TextView saleEnd, TextView fetchStart, TextView fetchEnd) {
        price.setText("39.9");
        salePrice.setText("29.9");
        stock.setText("20");
        limit.setText("2");
        name.setText("Spring tea");
        pickTime(screen, saleStart, 1, 10);
        pickTime(screen, saleEnd, 2, 10);
        pickTime(screen, fetchStart, 3, 0);
        pickTime(screen, fetchEnd, 4, 0);
    }

    /** The stores that the temai screen loaded (it keeps them to itself; its store row shows its prompt before). */
    @SuppressWarnings("unchecked")
    private static List<ShopInfo> loadedStores(TeMaiActivity screen) {
        try {
            Field stores = TeMaiActivity.class.getDeclaredField("selfShopList");
            stores.setAccessible(true);
            return (List<ShopInfo>) stores.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTemaiOfThePickedGoodsIsPosted() throws Exception {
        TeMaiActivity screen = open(TeMaiActivity.class, "createtemai", null);
        await(() -> !loadedStores(screen).isEmpty());
        pickGoodsInSection(screen);
        onPhone(screen);
        assertEquals("请选择商品规格", screen.specsView.productsText.getHint().toString());
        assertTrue(screen.specsView.productsText.getHeight() > 0);
        assertTrue(screen.ivShowMini.getHeight() > 0 && screen.ivShowMini.getDrawable() != null);
        // Each input prompts with the word of the toast that refuses it empty.
        assertEquals("请输入商品原价", screen.edProductPrice.getHint().toString());
        assertEquals("请输入特卖价", screen.edProductActivePrice.getHint().toString());
        assertEquals("请输入活动商品数量", screen.edProductNumber.getHint().toString());
        assertEquals("请输入最大购买数量", screen.edBuyMax.getHint().toString());
        assertEquals("请输入活动名称", screen.edProductName.getHint().toString());
        namesItsInput(screen, screen.goldCardView, R.id.tv_title, "黄金卡会员价", R.id.ed_price, "请输入黄金卡会员价");
        namesItsInput(screen, screen.virtualSaleNumberView, R.id.virtual_number, "虚拟销量", R.id.et_virtual_number, "请输入虚拟销量(%)");
        pickStore(loadedStores(screen));
        fillTemai(screen, screen.edProductPrice, screen.edProductActivePrice, screen.edProductNumber, screen.edBuyMax,
                screen.edProductName, screen.tvBuyTime, screen.tvBuyEndTime, screen.tvStartTime, screen.tvEndTime);
        formFitsPhone(screen, screen.edProductName, screen.tvSave, "创建特卖活动");
        screen.tvSave.performClick();

        assertEquals(3990, sentActivityGoods().get("original_price").getAsLong());
    }

    @Test
    public void aCopiedTemaiOfThePickedGoodsIsPosted() throws Exception {
        TeMaiCopyActivity screen = open(TeMaiCopyActivity.class, "copytemai", "tm-5");
        await(() -> !screen.productShops.isEmpty());
        pickGoodsInSection(screen);
        pickStore(screen.productShops);
        fillTemai(screen, screen.edProductPrice, screen.edProductActivePrice, screen.edProductNumber, screen.edBuyMax,
                screen.edProductName, screen.tvBuyTime, screen.tvBuyEndTime, screen.tvStartTime, screen.tvEndTime);
        screen.tvSave.performClick();

        assertEquals(3990, sentActivityGoods().get("original_price").getAsLong());
    }

    @Test
    public void theSavedTemaiIsSentBackAsAnUpdate() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.put(path(MarketingApi.msAdminActivityListUrl), "{\"token\":\"tm-5\",\"service_type\":2,\"sku_id\":\"sku-9\","
                + "\"goods_name\":\"Tea sale\",\"goods_num\":20,\"original_price\":3990,\"price\":2990,\"user_goods_limit\":2,"
                + "\"start_time\":" + (now + 3600) + ",\"end_time\":" + (now + 86400) + ",\"display\":1,"
                + "\"cover_img\":[{\"url\":\"http://img.example/tea.png\"}],"
                + "\"extend\":{\"store_list\":[\"S01\"],\"buy_start_time\":" + (now + 3600) + ",\"buy_end_time\":" + (now + 2 * 86400) + "}}");
        TeMaiEditActivity screen = open(TeMaiEditActivity.class, "modifytemai", "tm-5");
        await(() -> screen.edProductName.getText().length() > 0);
        assertEquals("Tea sale", screen.edProductName.getText().toString());

        screen.edProductName.setText("Tea sale, spring");
        screen.tvSave.performClick();
        JsonObject body = sent(MarketingApi.msAdminActivityUrl, "PUT");
        assertEquals("tm-5", body.get("token").getAsString());
        assertEquals("Tea sale, spring", body.get("goods_name").getAsString());
    }
}
