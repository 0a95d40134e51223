package com.quarinex.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.dialog.MaterialProductSingleShareDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

import app.net.KidInternal;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import router.Route;

/**
 * Screen whose buttons open the material pickers, product editor, share dialogs, poster picker and
 * previews using fixed sample data.
 */
@Route(path = "testActivity")
public class TestActivity extends KidBaseActivity {

    /**
     * Returns a subject that is already subscribed with logging handlers. Values passed to onNext
     * are logged, and an error is logged rather than thrown. After an error, the subject delivers
     * no further values.
     */
    public PublishSubject<Integer> createSubject() {
        PublishSubject<Integer> publishSubject = PublishSubject.create();

        publishSubject.subscribe(
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Log.d("mylog", " accept:    " + integer);
                    }
                },

                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("mylog", " accept:    " + throwable.getMessage());
                    }
                }
        );

        return publishSubject;
    }

    // Sample product content with three banner images for the preview view
    public final MaterialProductContent buildProductContent() {
        MaterialProductContent content = new MaterialProductContent();
        content.title = "卖货素材1";
        content.desc = "卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述"
                + "卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述"
                + "卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述";
        ArrayList<MaterialPicContent> images = new ArrayList<>();
        content.images = images;

        MaterialPicContent firstImage = new MaterialPicContent();
        // All three images are 750x300, matching the size suffix in their URLs.
        firstImage.width = 750;
        firstImage.height = 300;
        firstImage.image = "https://pictures.example/81fb40d0-34b6-11e9-a7f8-511d57286665_size_750x300";
        images.add(firstImage);

        MaterialPicContent secondImage = new MaterialPicContent();
        secondImage.width = 750;
        secondImage.height = 300;
        secondImage.image = "https://pictures.example/b7979e50-34b6-11e9-a7f8-511d57286665_size_750x300";
        images.add(secondImage);

        MaterialPicContent thirdImage = new MaterialPicContent();
        thirdImage.width = 750;
        thirdImage.height = 300;
        thirdImage.image = "https://pictures.example/c7220ae0-34b6-11e9-a7f8-511d57286665_size_750x300";
        images.add(thirdImage);
        return content;
    }


    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_test);
        // templateId is optional. When it is null or empty, both category pickers use 20001
        // instead.
        final String templateId = getIntent().getStringExtra("templateId");
        findViewById(R.id.btn_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialApi.openMaterialCategory(TestActivity.this, TextUtils.isEmpty(templateId) ? "20001" : templateId, new MaterialApi.MaterialResultCallback() {
                    @Override
                    public void onReceiveResult(Material material) {
                        Log.d("mylog-------------", " testActivity 接受到了:    " + material.category_id);
                    }
                });
            }
        });
        findViewById(R.id.btn_material2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialApi.openProductCategory(TestActivity.this, TextUtils.isEmpty(templateId) ? "20001" : templateId, new MaterialApi.MaterialResultCallback() {
                    @Override
                    public void onReceiveResult(Material material) {
                        Log.d("mylog-------------", " testActivity 接受到了:    " + material.category_id);
                    }
                });
            }
        });
        findViewById(R.id.btn_product_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProductInfoModel product = new ProductInfoModel();
                // The product editor is opened with a fixed sample product, and null is passed as
                // the third argument.
                product.setSkuId(53215646);
                product.setSkuName("这里是sku Name");
                product.setSkuReferPrice("0");
                product.setSkuPicUrl("http://mouapp.com/Mou_128.png");

                MaterialProductEditActivity.start(TestActivity.this, product, null);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KidInternal.getInstance().getShare()
                        .setTitle("这里是title")
                        .setContent("这里是content")
                        .setDesc("这里是描述")
                        .setImageUrl("http://mouapp.com/Mou_128.png")
                        .setSubText("这里是subText")
                        .setLink("www.baidu.com")
                        .setLinkId("链接id")
                        .share(TestActivity.this.getSupportFragmentManager());
            }
        });
        findViewById(R.id.share2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is null and the last is an empty string. The dialog is shown
                // with an empty tag.
                MaterialProductSingleShareDialog.newInstance(null,
                        "这里title",
                        "这里是subText",
                        "这里desc",
                        "http://mouapp.com/Mou_128.png",
                        ""
                ).show(TestActivity.this.getSupportFragmentManager(), "");
            }
        });
        findViewById(R.id.product_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("product_store_list").navigation(TestActivity.this);
            }
        });
        findViewById(R.id.poster_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two string arguments are passed literally. A selection logs the material's
                // product_id and, for poster content, its image.
                MaterialApi.showPosterBgDialog("componentId", "content.image", new MaterialPosterBgDialog.MaterialPickListener() {
                    @Override
                    public void onConfirm() {
                        Log.d("mylog", " onConfirm:    ");
                    }

                    @Override
                    public void onMaterialSelected(Material material) {
                        Log.d("mylog", " onSelectedMaterialPoster:   接受到的素材Id:  " + material.product_id);
                        MaterialContent materialContent = material.getMaterialContent();
                        if (materialContent instanceof MaterialPosterContent) {
                            Log.d("mylog", " onSelectedMaterialPoster:    " + ((MaterialPosterContent) materialContent).image);
                        }
                    }

                    @Override
                    public void onClose() {
                        Log.d("mylog", " onClose:    ");
                    }
                }).show(TestActivity.this.getSupportFragmentManager(), "");
            }
        });

        findViewById(R.id.main_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, MaterialMainActivity.class);
                TestActivity.this.startActivity(intent);
            }
        });

        findViewById(R.id.videop_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, MaterialVideoPreviewActivity.class);
                TestActivity.this.startActivity(intent);
            }
        });
        MaterialProductView productView = findViewById(R.id.material_product_view);
        // The share listener is empty, so tapping share does nothing here. The edit button is
        // hidden and the QR code is shown. Each setter returns the view, which allows the chain.
        productView.setShareListener(new MaterialProductView.ShareClickListener() {
            @Override
            public void onShareClick(View v, MaterialProductContent content, ProductInfoModel product) {

            }
        }).setShowEditButton(false).setShowQrCode(true);

        MaterialProductContent productContent = buildProductContent();
        Material material = new Material();
        // content holds the sample product content serialized to JSON with Gson. content_type uses
        // the same 20001 as the template fallback above.
        material.content_type = 20001;
        material.content = new Gson().toJson(productContent);
        productView.setMaterial(material);
    }


}
