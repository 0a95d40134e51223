/*
 * Carries the results zipped in createPoster: short name, share key, params wrapper and background
 * picture. createPoster leaves cmsEntity unset.
 */
package com.daldenia.app.poster.ui.model;

import bean.Bean;

import java.io.Serializable;

public class PosterZipRequestResult implements Serializable, Bean {

    public String shareKey;
    public BBSSharePicEntry picEntity;
    public DecorationDataEntity<ParamsTypeInfo> entity;
    public DecorationDataEntity<CmsPoster> cmsEntity;
    public String shortName;
}
