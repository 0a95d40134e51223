package app.share.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.KWBaseRxActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The poster that a poster-first share to WeChat Moments sends (title, thumbnail and poster picture,
 * no image bytes) reaches WeChat (a stand-in) as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatCircleChannelTest {

    @Test
    public void aPosterFirstShareSendsThePosterToMoments() throws Exception {
        KWBaseRxActivity activity = Robolectric.buildActivity(KWBaseRxActivity.class).setup().get();
        KidDialogFragment dialog = new KidDialogFragment();
        dialog.showNow(activity.getSupportFragmentManager(), "share");
        // Glide caches the picture it hands to WeChat in this run's cache folder.
        Glide.tearDown();
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        IWXAPI wechat = (IWXAPI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) a[0]);
            return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? true : null;
        });
        File poster = new File(activity.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareEntity entity = new ShareEntity();
        entity.setTitle("Lucky packet");
        entity.setIcon(poster.getAbsolutePath());
        entity.setBigIcon(poster.getAbsolutePath());

        new WeChatCircleChannel("wx-app-1", 0, null).sendPosterImage(wechat, dialog, activity, entity);
        for (int i = 0; i < 150 && sent.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals("Lucky packet", sent.get(0).message.title);
        String path = ((WXImageObject) sent.get(0).message.mediaObject).imagePath;
        assertTrue(path, path.startsWith("content://com.quarinex.shell.wechatShare/"));
    }
}
