package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * The goods to add to a pool, sent as the request body.
 */
public class EditNewPoolGoodsRequest implements Bean {

}
