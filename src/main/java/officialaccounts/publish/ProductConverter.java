/*
 * Converts products between one shared record, TopicModel.ProductsBean, and three item types:
 * ProductInfo, MKTListModel.ListBean and SalableMarketingListItem. The source field and is_service
 * flag written on the way in decide which item type a bean becomes on the way out. A ListBean
 * gives source 2, a marketing item gives source 3 with is_service 1, and ProductInfo keeps its own
 * source, or 4 for sku flag 5. toSelectableList and toProductsBeans apply the per-item converters
 * across mixed lists, and toCoverImgBeans gathers picture URLs from the same kinds of items. Each
 * list method runs an RxJava chain and waits on it with blockingGet, so it completes on the
 * calling thread.
 */
package officialaccounts.publish;

import android.text.TextUtils;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;

import app.common.MoneyFormatUtils;
import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductConverter {
    /**
     * Builds a bean from a marketing list entry; rule id and floor price must be decimal strings,
     * or Long.parseLong throws NumberFormatException. The three rule codes are joined as
     * type|subtype|task, e.g. type 1, subtype 10, task 2 gives "1|10|2", which productToListBean
     * splits back into fields.
     */
    public final TopicModel.ProductsBean listBeanToProduct(MKTListModel.ListBean listBean){
        TopicModel.ProductsBean productsBean=new TopicModel.ProductsBean();
        productsBean.setSkuid(Long.parseLong(listBean.getRule_id()));
        productsBean.setToken(listBean.getRule_token());
        productsBean.setActType(String.format("%s|%s|%s",listBean.getRule_type(),listBean.getRule_sub_type(),listBean.getTask_type()));
        // Source 2 is what toSelectableList turns back into a ListBean, unless is_service is 1.
        productsBean.setSource(2L);
        productsBean.setName(listBean.getTitle());
        List<String> cover_img=listBean.getCover_img();
        // Only the first cover image is kept; a null or empty list leaves the picture URL null.
        productsBean.setPicurl(cover_img!=null &&!cover_img.isEmpty()?cover_img.get(0):null);
        productsBean.setPrice(Long.parseLong(listBean.getFloor_price()));
        return productsBean;
    }

    /**
     * Builds a bean from a ProductInfo; sku id and refer price must parse as longs.
     */
    public final TopicModel.ProductsBean productInfoToProduct(ProductInfo productInfo){
        TopicModel.ProductsBean productsBean=new TopicModel.ProductsBean();
        productsBean.setSkuid(Long.parseLong(productInfo.getSkuId()));
        productsBean.setSource(productInfo.getSource());//商品族产品来源
        // Sku flag 5 overrides the copied source with 4, which toSelectableList maps back to a
        // ProductInfo; productToProductInfo then copies 4, not the source that was overridden.
        if(productInfo.getSkuFlag()==5){
            productsBean.setSource(4L);
        }
        productsBean.setSkuFlag(productInfo.getSkuFlag());//商品标签
        productsBean.setName(productInfo.getSkuName());
        productsBean.setPicurl(productInfo.getSkuPicUrl());
        productsBean.setPrice(Long.parseLong(productInfo.getSkuReferPrice()));
        return productsBean;
    }

    /**
     * Marks the bean as a service with source 3 and takes the original member price value rather
     * than the memPrice display string. toSelectableList tests is_service before source, so this
     * bean returns as a SalableMarketingListItem even though source 3 alone would be filtered out.
     */
    public final TopicModel.ProductsBean marketingItemToProduct(SalableMarketingListItem listItem){
        TopicModel.ProductsBean productsBean=new TopicModel.ProductsBean();
        productsBean.setSkuid(Long.parseLong(listItem.getStkId()));
        productsBean.setSource(3L);//商品族产品来源
        productsBean.setIs_service(1L);//是否服务类产品
        productsBean.setName(listItem.getPkgName());
        productsBean.setPicurl(listItem.getSkuPic());

        productsBean.setPrice(listItem.getOriginalMemPrice());
        return productsBean;
    }

    /**
     * Rebuilds a marketing entry from a bean, mapping the act type string back to rule type, sub
     * type and task type. Only the exact strings tested below set those fields; any other value
     * leaves them at the new object's defaults, and a null act type throws NullPointerException at
     * the first equals. Prices become decimal strings, the reverse of the parseLong in
     * listBeanToProduct.
     */
    public final MKTListModel.ListBean productToListBean(TopicModel.ProductsBean productsBean){
        MKTListModel.ListBean listBean=new MKTListModel.ListBean();
        listBean.setTitle(productsBean.getName());
        listBean.setFloor_price(productsBean.getPrice()+"");
        listBean.setOriginal_price(productsBean.getMarket_price()+"");
        ArrayList<String> cover_img=new ArrayList<>();
        // The cover list is attached only when there is a picture URL; otherwise cover_img is not
        // set here.
        if(!TextUtils.isEmpty(productsBean.getPicurl())){
            cover_img.add(productsBean.getPicurl());
            listBean.setCover_img(cover_img);
        }
        listBean.setRule_id(productsBean.getSkuid()+"");
        listBean.setRule_token(productsBean.getToken());
        if (productsBean.getActType().equals("1|10|1")) {
            listBean.setRule_type(1);
            listBean.setRule_sub_type(10);
            listBean.setTask_type(1);
        }

        if (productsBean.getActType().equals("1|10|2")) {
            listBean.setRule_type(1);
            listBean.setRule_sub_type(10);
            listBean.setTask_type(2);
        }
        if (productsBean.getActType().equals("1|10|3")) {
            listBean.setRule_type(1);
            listBean.setRule_sub_type(10);
            listBean.setTask_type(3);
        }
        // For subtype 3 the task type comes from the third pipe-separated number, e.g. "1|3|4"
        // matches with group 3 = "4", giving task type 4.
        if (productsBean.getActType().equals("1|3|2") ||productsBean.getActType().equals("1|3|3") || productsBean.getActType().equals("1|3|4")) {
            listBean.setRule_type(1);
            listBean.setRule_sub_type(3);

            String actType = productsBean.getActType();
            Pattern formats = Pattern.compile("(\\d+)\\|(\\d+)\\|(\\d+)");
            Matcher matcher = formats.matcher(actType);
            // The pattern always has three groups; matches() is what guarantees group 3 holds
            // digits before parseInt.
            if (matcher.matches() && matcher.groupCount() == 3) {
                listBean.setTask_type(Integer.parseInt(matcher.group(3)));
            }

        }
        // Both the two-part "1|1" and "1|1|0" are accepted; the task type is left unset for them.
        if (productsBean.getActType().equals("1|1") || productsBean.getActType().equals("1|1|0")) {
            listBean.setRule_type(1);
            listBean.setRule_sub_type(1);

        }
        return listBean;
    }

    /**
     * Inverse of productInfoToProduct for the copied fields; the price is written as a decimal
     * string so parseLong can read it back.
     */
    public final ProductInfo productToProductInfo(TopicModel.ProductsBean productsBean){
        ProductInfo productInfo=new ProductInfo();
        productInfo.setSkuId(productsBean.getSkuid()+"");//商品skuid
        productInfo.setSource(productsBean.getSource());//商品SKU产品来源
        productInfo.setSkuFlag(productsBean.getSkuFlag());//商品标签
        productInfo.setSkuName(productsBean.getName());//商品名称
        productInfo.setSkuReferPrice(productsBean.getPrice()+"");//商品建议零售价
        productInfo.setSkuPicUrl(productsBean.getPicurl());//商品图片
        return productInfo;
    }

    /**
     * Builds a marketing item from a bean: memPrice is a display string of "¥" plus the price
     * formatted by MoneyFormatUtils.formatLongFen, while originalMemPrice keeps the raw value that
     * marketingItemToProduct reads back.
     */
    public final SalableMarketingListItem productToMarketingItem(TopicModel.ProductsBean productsBean){
        SalableMarketingListItem listItem=new SalableMarketingListItem();
        listItem.setStkId(productsBean.getSkuid()+"");
        listItem.setPkgName(productsBean.getName());
        listItem.setMemPrice("¥"+MoneyFormatUtils.formatLongFen(productsBean.getPrice()));
        listItem.setOriginalMemPrice(productsBean.getPrice());
        listItem.setOriginalRetailPrice(productsBean.getMarket_price());
        listItem.setSkuPic(productsBean.getPicurl());
        return listItem;
    }

    /**
     * Turns stored beans into selected picker items, and a null list gives a new empty list. The
     * filter keeps a bean only when is_service is 1 or source is 0, 1, 2 or 4, so a non-service
     * bean with source 3 is dropped. The map repeats the same tests in the same order: service
     * beans become marketing items, source 2 becomes a ListBean, and sources 0, 1 and 4 become
     * ProductInfo, each marked selected.
     */
    public List<Object> toSelectableList(List<TopicModel.ProductsBean> productsBeans){

        if(productsBeans==null){
            return new ArrayList<>();
        }

        return Observable.fromIterable(productsBeans)
                .filter(new Predicate<TopicModel.ProductsBean>() {
                    @Override
                    public boolean test(TopicModel.ProductsBean productsBean) throws Exception {
                        if(productsBean.getIs_service()==1){
                            return true;
                        }
                        if(productsBean.getSource()==0){
                            return true;
                        }
                        if(productsBean.getSource()==1){
                            return true;
                        }
                        if(productsBean.getSource()==2){
                            return true;
                        }
                        if(productsBean.getSource()==4){
                            return true;
                        }
                        return false;
                    }
                })
                .map(new Function<TopicModel.ProductsBean, Object>(){
                    @Override
                    public Object apply(TopicModel.ProductsBean productsBean) throws Exception {
                        if(productsBean.getIs_service()==1){
                            SalableMarketingListItem salableMarketingListItem=productToMarketingItem(productsBean);
                            salableMarketingListItem.setSelected(true);
                            return salableMarketingListItem;
                        }
                        if(productsBean.getSource()==0){
                            ProductInfo productInfo=productToProductInfo(productsBean);
                            productInfo.setSelected(true);
                            return productInfo;
                        }
                        if(productsBean.getSource()==1){
                            ProductInfo productInfo=productToProductInfo(productsBean);
                            productInfo.setSelected(true);
                            return productInfo;
                        }
                        if(productsBean.getSource()==2){
                            MKTListModel.ListBean listBean=productToListBean(productsBean);
                            listBean.setSelected(true);
                            return listBean;
                        }
                        if(productsBean.getSource()==4){
                            ProductInfo productInfo=productToProductInfo(productsBean);
                            productInfo.setSelected(true);
                            return productInfo;
                        }
                        return productsBean;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.debug("convertListFromLive",throwable);
                    }
                })
                .toList()
                .blockingGet();

    }

    /**
     * Turns picker items back into beans in input order. A null list returns null, not an empty
     * list, and objects of any other type are dropped by the filter. An item that is already a
     * ProductsBean is returned as the same instance, not copied.
     */
    public List<TopicModel.ProductsBean> toProductsBeans(List<Object> liveProducts){
        if(liveProducts==null){
            return null;
        }
        return Observable.fromIterable(liveProducts)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return o instanceof ProductInfo||o instanceof MKTListModel.ListBean||o instanceof SalableMarketingListItem||o instanceof TopicModel.ProductsBean;
                    }
                })
                .map(new Function<Object, TopicModel.ProductsBean>() {
                    @Override
                    public TopicModel.ProductsBean apply(Object o) throws Exception {
                        if(o instanceof ProductInfo){
                            TopicModel.ProductsBean bean=productInfoToProduct((ProductInfo) o);
                            return bean;
                        }
                        if(o instanceof MKTListModel.ListBean){
                            TopicModel.ProductsBean bean=listBeanToProduct((MKTListModel.ListBean) o);
                            return bean;
                        }
                        if(o instanceof SalableMarketingListItem){
                            TopicModel.ProductsBean bean=marketingItemToProduct((SalableMarketingListItem) o);
                            return bean;
                        }
                        if(o instanceof TopicModel.ProductsBean){
                            TopicModel.ProductsBean bean=(TopicModel.ProductsBean)o;
                            return bean;
                        }
                        return null;
                    }
                })
                .toList()
                .blockingGet();
    }

    /**
     * Wraps one bean's picture URL in a one-item Observable; RxJava 2 map may not return null, so
     * a bean without a URL makes the stream fail with NullPointerException.
     */
    public Observable<String> productPicUrl(TopicModel.ProductsBean productsBean){
        return Observable.just(productsBean)
                .map(new Function<TopicModel.ProductsBean, String>() {
                    @Override
                    public String apply(TopicModel.ProductsBean productsBean) throws Exception {
                        return productsBean.getPicurl();
                    }
                });
    }

    /**
     * Emits each cover image URL of the entry in order, copying the list first; an empty list
     * emits nothing, and a null list fails the stream when the for loop runs.
     */
    public Observable<String> listBeanCoverImgs(MKTListModel.ListBean listBean){
        return Observable.just(listBean)
                .map(new Function<MKTListModel.ListBean, List<String>>() {
                    @Override
                    public List<String> apply(MKTListModel.ListBean listBean) throws Exception {
                        List<String> list=new ArrayList<>();
                        for(String str:listBean.getCover_img()){
                            list.add(str);
                        }
                        return list;
                    }
                })
                .flatMap(new Function<List<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(List<String> strings) throws Exception {
                        return Observable.fromIterable(strings);
                    }
                });
    }

    /**
     * Same one-item pattern as productPicUrl, reading the sku picture URL.
     */
    public Observable<String> productInfoPicUrl(ProductInfo productInfo){
        return Observable.just(productInfo)
                .map(new Function<ProductInfo, String>() {
                    @Override
                    public String apply(ProductInfo productInfo) throws Exception {
                        return productInfo.getSkuPicUrl();
                    }
                });
    }

    /**
     * Same one-item pattern as productPicUrl, reading the marketing item's picture.
     */
    public Observable<String> marketingItemPicUrl(SalableMarketingListItem listItem){
        return Observable.just(listItem)
                .map(new Function<SalableMarketingListItem, String>() {
                    @Override
                    public String apply(SalableMarketingListItem salableMarketingListItem) throws Exception {
                        return salableMarketingListItem.getSkuPic();
                    }
                });
    }

    /**
     * Collects one cover image bean per picture URL from a mixed item list; a null list returns
     * null and unknown types are dropped. A ListBean contributes every cover image while other
     * items give one URL each. Because every inner Observable is synchronous, flatMap keeps input
     * order, e.g. [ProductInfo, ListBean with two images] yields three beans in that order. Any
     * item with a null URL fails the whole call through blockingGet.
     */
    public List<TopicModel.CoverImgBean> toCoverImgBeans(List<Object> mProducts){
        if(mProducts==null){
            return null;
        }
        return Observable.fromIterable(mProducts)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return o instanceof ProductInfo||o instanceof MKTListModel.ListBean||o instanceof SalableMarketingListItem||o instanceof TopicModel.ProductsBean;
                    }
                })
                .flatMap(new Function<Object, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Object o) throws Exception {
                        List<String> picUrls=new ArrayList<>();
                        if(o instanceof ProductInfo){
                            return productInfoPicUrl((ProductInfo) o);
                        }
                        if(o instanceof MKTListModel.ListBean){
                            return listBeanCoverImgs((MKTListModel.ListBean) o);
                        }
                        if(o instanceof SalableMarketingListItem){
                            return marketingItemPicUrl((SalableMarketingListItem) o);
                        }
                        if(o instanceof TopicModel.ProductsBean){
                            return productPicUrl((TopicModel.ProductsBean)o);
                        }
                        return Observable.empty();
                    }
                }).map(new Function<String, TopicModel.CoverImgBean>() {
                    @Override
                    public TopicModel.CoverImgBean apply(String s) throws Exception {
                        TopicModel.CoverImgBean coverImgBean=new TopicModel.CoverImgBean();
                        coverImgBean.setUrl(s);
                        return coverImgBean;
                    }
                })
                .toList()
                .blockingGet();

    }
}
