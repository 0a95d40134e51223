package com.tencent.liteav.linkkids.videoediter.model;

import com.quarinex.common.model.BaseAppEntity;

/**
 * The CMS answer that carries the video editor's resources (VideoResource).
 */
public class VideoPasterModel<T> extends BaseAppEntity<T> {
}
