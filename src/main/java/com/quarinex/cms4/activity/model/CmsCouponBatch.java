/*
 * Serializable holder whose batch carries a single int state, 0 when unset.
 */
package com.quarinex.cms4.activity.model;

import bean.Bean;

import java.io.Serializable;

public class CmsCouponBatch implements Bean, Serializable{


    public Batch batch;

    public static class Batch implements Bean, Serializable{

        public int state;

    }


}
