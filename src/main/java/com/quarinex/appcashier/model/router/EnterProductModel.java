/*
 * Describes which product to open (entity, SKU, channel, source and whether to show the spec
 * selector) and moves it through an Android Bundle for navigation. toBundle writes every field
 * under a KEY constant, and fromBundle reads the same set into a new instance. The setters return
 * this, so the model can be built in one chained expression.
 */
package com.quarinex.appcashier.model.router;

import android.os.Bundle;

import params.JsParam;

import route2.Bundleable;

public class EnterProductModel implements JsParam, Bundleable<EnterProductModel> {

    private String entityid;
    /**
     * Stored under "product_id", so a Bundle reader must use KEY_SKUID rather than a name derived
     * from the field.
     */
    private String skuid;
    private String channelid;
    private String fromEntityId;
    private String sourceId;
    private String sourceType;
    /**
     * Serialized with putBoolean, so when it is absent from the Bundle it reads back as false.
     */
    private boolean showSpec;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY.KEY_SKUID, skuid);
        bundle.putString(KEY.KEY_ENTITYID, entityid);
        bundle.putString(KEY.KEY_CHANNELID, channelid);
        bundle.putString(KEY.KEY_FROMENTITYID, fromEntityId);
        bundle.putString(KEY.KEY_SOURCE_ID, sourceId);
        bundle.putString(KEY.KEY_SOURCE_TYPE, sourceType);
        bundle.putBoolean(KEY.KEY_SHOW_SPEC, showSpec);
        return bundle;
    }

    @Override
    public EnterProductModel fromBundle(Bundle bundle) {
        EnterProductModel enterRnModel = new EnterProductModel();
        enterRnModel.setSkuid(bundle.getString(KEY.KEY_SKUID));
        enterRnModel.setEntityid(bundle.getString(KEY.KEY_ENTITYID));
        enterRnModel.setChannelid(bundle.getString(KEY.KEY_CHANNELID));
        enterRnModel.setFromEntityId(bundle.getString(KEY.KEY_FROMENTITYID));
        enterRnModel.setSourceId(bundle.getString(KEY.KEY_SOURCE_ID));
        enterRnModel.setSourceType(bundle.getString(KEY.KEY_SOURCE_TYPE));
        enterRnModel.setShowSpec(bundle.getBoolean(KEY.KEY_SHOW_SPEC));
        return enterRnModel;
    }

    /**
     * Keys use snake_case as written into the Bundle. Renaming one makes Bundles written earlier
     * read that field as its default.
     */
    public interface KEY {
        String KEY_SKUID = "product_id";
        String KEY_ENTITYID = "entity_id";
        String KEY_CHANNELID = "channel_id";
        String KEY_SHOW_SPEC = "show_spec";
        String KEY_SOURCE_ID = "source_id";
        String KEY_SOURCE_TYPE = "source_type";
        String KEY_FROMENTITYID = "from_entity_id";
    }

    public String getChannelid() {
        return channelid;
    }

    public String getEntityid() {
        return entityid;
    }

    public String getFromEntityId() {
        return fromEntityId;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isShowSpec() {
        return showSpec;
    }

    public EnterProductModel setChannelid(String channelid) {
        this.channelid = channelid;
        return this;
    }

    public EnterProductModel setEntityid(String entityid) {
        this.entityid = entityid;
        return this;
    }

    public EnterProductModel setFromEntityId(String fromEntityId) {
        this.fromEntityId = fromEntityId;
        return this;
    }

    public EnterProductModel setShowSpec(boolean showSpec) {
        this.showSpec = showSpec;
        return this;
    }

    public EnterProductModel setSkuid(String skuid) {
        this.skuid = skuid;
        return this;
    }

    public EnterProductModel setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public EnterProductModel setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }
}
