package com.quarinex.material.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import menu.DividerMenuItem;
import menu.MenuItem;
import menu.PictureMenuItem;

/**
 * The picture menu of the material edit and share screens (showPicMenu): it lists its lines, and
 * the album line opens the album for up to the given count of photos, then the menu closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialMenuDialogTest {

    @Test
    public void theAlbumLineOpensTheAlbumUnderTheEditScreensRequestCodeAndTheMenuCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MenuItem> items = new ArrayList<>();
        items.add(new PictureMenuItem(host, 3));
        items.add(new DividerMenuItem());
        MaterialMenuDialog dialog = MaterialMenuDialog.newInstance(items);
        dialog.show(host.getSupportFragmentManager(), "edit_dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = dialog.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 720, 400);

        TextView albumLine = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("从相册选择", albumLine.getText().toString());
        assertEquals("取消", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        albumLine.performClick();
        host.getSupportFragmentManager().executePendingTransactions();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AlbumGalleryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("edit_dialog"));
    }
}
