/*
 * Shows an optional location row on a publish screen and converts between the location picker's
 * model and the topic model. poiInfo is the only state. setLocation and fillFromTopic set it, the
 * clear area drops it, and refreshViews maps it to visibility: no address shows the arrow and
 * hides the row, otherwise the row shows the title. Tapping the background starts the picker
 * activity for a result and passes along the current poiInfo. getLocationPoi converts poiInfo back
 * into a topic location for publishing.
 */
package app.publish2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficalAccountLocationActivity;
import com.daldenia.component.location.model.AppLocationCoordinate;
import com.daldenia.component.location.model.AppLocationInfo;
import com.daldenia.component.location.model.AppLocationPoiInfo;
import com.daldenia.component.officialaccounts.R;

/**
 * 【位置信息】
 */
public class PublishLocationView {

    public Context context;
    public View llLocation;
    public TextView locationText;    //当前选中的位置
    public View arrowIcon;          //默认状态中向右提示
    public View clickView;  //点击后可删除位置信息
    /**
     * The selected place, or null when none; it is the only state refreshViews reads.
     */
    public AppLocationPoiInfo poiInfo;
    public View bgView;
    /**
     * It is looked up with the same id as arrowIcon in the same view, so both fields refer to one
     * view and always get the same visibility.
     */
    public View arrowIconAlt;

    /**
     * Request code for the location picker started from the background tap.
     */
    public static final int REQUEST_LOCATION = 22001;

    public PublishLocationView(Context context) {
        this.context = context;
    }

    public void attachTo(ViewGroup container) {
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), container);
        llLocation = contentView.findViewById(R.id.ll_location);
        arrowIcon = contentView.findViewById(R.id.iv_location_arraw);
        clickView = contentView.findViewById(R.id.view_click_Location);
        locationText = contentView.findViewById(R.id.tv_location);
        bgView = contentView.findViewById(R.id.view_bg);
        arrowIconAlt = contentView.findViewById(R.id.iv_location_arraw);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a non-Activity context the tap does nothing, since startActivityForResult
                // belongs to Activity.
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, LKOfficalAccountLocationActivity.class);
                    // The current poiInfo, which may be null, is sent under the picker's location
                    // key.
                    intent.putExtra(LKOfficalAccountLocationActivity.Companion.getKEY_LOCATION(),
                            poiInfo);
                    ((Activity) context).startActivityForResult(intent, REQUEST_LOCATION);
                }
            }
        });

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a set location is cleared; tapping when there is none does nothing.
                if (poiInfo != null) {
                    poiInfo = null;
                    refreshViews();
                }
            }
        });

        // The first refresh shows the no-location state; refreshViews needs the views found above,
        // so it cannot run earlier.
        refreshViews();
    }

    public void fillFromTopic(TopicModel topicModel) {
        if (topicModel != null && topicModel.getLocation() != null) {
            // Address, short address and address id must all be non-empty; otherwise the topic's
            // location is ignored and the current selection is kept.
            if (!TextUtils.isEmpty(topicModel.getLocation().getAddress()) && !TextUtils.isEmpty(topicModel.getLocation().getAddress_short()) && !TextUtils.isEmpty(topicModel.getLocation().getAddress_id())) {
                TopicModel.LocationPoi locationPoi = topicModel.getLocation();
                AppLocationInfo appLocationInfo = new AppLocationInfo();
                appLocationInfo.setAdcode(locationPoi.getDistrict_code());
                appLocationInfo.setProvince(locationPoi.getProvince());
                appLocationInfo.setCity(locationPoi.getCity());
                appLocationInfo.setDistrict(locationPoi.getDistrict());

                AppLocationCoordinate appLocationCoordinate = new AppLocationCoordinate(locationPoi.getLongitude(), locationPoi.getLatitude());

                AppLocationPoiInfo appLocationPoiInfo = new AppLocationPoiInfo();
                appLocationPoiInfo.setAddress(locationPoi.getAddress());
                appLocationPoiInfo.setAd_info(appLocationInfo);
                appLocationPoiInfo.setLocation(appLocationCoordinate);
                // The short address becomes the title, which refreshViews displays and
                // getLocationPoi maps back to address_short.
                appLocationPoiInfo.setTitle(locationPoi.getAddress_short());
                appLocationPoiInfo.setId(locationPoi.getAddress_id());
                // setLocation also refreshes the views, so this needs attachTo to have run.
                setLocation(appLocationPoiInfo);
            }
        }
    }

    public void setLocation(AppLocationPoiInfo poiInfo) {
        this.poiInfo = poiInfo;
        refreshViews();
    }

    public TopicModel.LocationPoi getLocationPoi() {
        // With no location the result is null, not an empty object.
        if (poiInfo == null) {
            return null;
        }


        TopicModel.LocationPoi locationPoi = new TopicModel.LocationPoi();
        locationPoi.setAddress(poiInfo.getAddress());
        locationPoi.setAddress_id(poiInfo.getId());

        // City, province, district, district code and the short address are copied only when
        // ad_info exists; without it they stay unset even if a title is present.
        if (poiInfo.getAd_info() != null) {
            locationPoi.setCity(poiInfo.getAd_info().getCity());
            locationPoi.setProvince(poiInfo.getAd_info().getProvince());
            locationPoi.setDistrict(poiInfo.getAd_info().getDistrict());
            locationPoi.setDistrict_code(poiInfo.getAd_info().getAdcode());

            locationPoi.setAddress_short(poiInfo.getTitle());
        }

        // Coordinates are copied only when a location object exists.
        if (poiInfo.getLocation() != null) {
            locationPoi.setLatitude(poiInfo.getLocation().getLat());
            locationPoi.setLongitude(poiInfo.getLocation().getLng());
        }

        return locationPoi;
    }

    /**
     * A poiInfo with an empty address counts as no location here, although getLocationPoi still
     * converts it. Every view this touches is found in attachTo, so it must not run before.
     */
    public final void refreshViews() {
        //切换位置信息的显示状态
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.getAddress())) {
            arrowIcon.setVisibility(View.VISIBLE);
            llLocation.setVisibility(View.GONE);
            clickView.setVisibility(View.GONE);
            arrowIconAlt.setVisibility(View.VISIBLE);
        } else {
            arrowIcon.setVisibility(View.GONE);
            arrowIconAlt.setVisibility(View.GONE);
            llLocation.setVisibility(View.VISIBLE);
            clickView.setVisibility(View.VISIBLE);
            // The title, not the full address, is the text shown.
            locationText.setText(poiInfo.getTitle());
        }
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_location_layout;
    }
}
