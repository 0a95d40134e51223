package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * The goods of a new-product pool.
 */
public class NewProductListResponse implements Bean {

}
