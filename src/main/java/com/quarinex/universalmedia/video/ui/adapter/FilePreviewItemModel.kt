/*
 * One previewed file, made parcelable so it can travel in fragment arguments.
 */
package com.quarinex.universalmedia.video.ui.adapter

import android.os.Parcelable
import params.JsParam
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilePreviewItemModel(
    var type: String? = null,
    var fileUrl: String? = null
) : JsParam, Parcelable
