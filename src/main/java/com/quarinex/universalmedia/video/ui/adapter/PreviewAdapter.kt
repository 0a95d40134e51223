/*
 * Turns preview items into pager pages and picks an image page or a video page for each item.
 */
package com.quarinex.universalmedia.video.ui.adapter

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.mime.getMimeType
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment
import com.quarinex.universalmedia.video.ui.fragment.VideoPreviewFragment

class PreviewAdapter(
    var activity: Activity,
    var items: MutableList<FilePreviewItemModel>? = null,
    var fragmentManager: FragmentManager,
    var behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentStatePagerAdapter(fragmentManager, behavior) {

    override fun getItem(position: Int): Fragment {
        val item = items?.get(position)
        val data = Bundle().apply {
            // Both fragments read the item back from the same "data" key.
            putParcelable("data", item)
        }
        // The MIME type comes from fileUrl and type. Only a result starting with "image/" gets a
        // picture page, so "image/png" shows a picture, and "video/mp4" or any other result gets a
        // video page.
        return if (getMimeType(item?.fileUrl, item?.type).startsWith("image/")) {
            PicPreviewFragment.create(activity, data)
        } else {
            VideoPreviewFragment.create(activity, data)
        }
    }

    override fun getCount(): Int {
        // A null list gives zero pages.
        return items?.size ?: 0
    }

}
