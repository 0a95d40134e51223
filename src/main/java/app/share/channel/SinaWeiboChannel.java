/*
 * Describes a Sina Weibo share entry that supplies only its channel code, icon and title.
 * isInstalled() and share() both return false. The title, content, image URL and thumbnail
 * resource passed to the constructor are kept in public fields.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.share.ShareListener;
import app.share.ShareConfig;
import com.quarinex.kwmoduleshare.R;
import share2.ShareBuilder;
import share.ShareChannel;

/**
 * @类描述:新浪微博
 */
public class SinaWeiboChannel extends BaseShareChannel {

    public String title;
    public String content;
    public String imageUrl;
    public int thumbResId;

    public SinaWeiboChannel(String title, String content, String postImgUrl, int thumbResId, ShareBuilder.ShareOptionResolver optionResolver) {
        super(optionResolver);
        this.title = title;
        this.content = content;
        this.imageUrl = postImgUrl;
        this.thumbResId = thumbResId;
    }

    @Override
    public String getChannel() {
        return "7";
    }

    @Override
    public boolean isInstalled(Context context) {
        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public boolean share(Fragment f, ShareConfig shareInfo, String tcmsBean, ShareListener impl) {
        return false;
    }

    @Override
    public int getIcon() {
        int sourceIcon = super.getIcon();
        // Uses the base class icon when its id is positive and otherwise the Weibo drawable;
        // getTitle() below follows the same rule with the Weibo title string.
        return sourceIcon > 0 ? sourceIcon : R.drawable.share_icon_sinaweibo;
    }

    @Override
    public int getTitle() {
        int sourceTitle = super.getTitle();
        return sourceTitle > 0 ? sourceTitle : R.string.share_share_sina;
    }
}
