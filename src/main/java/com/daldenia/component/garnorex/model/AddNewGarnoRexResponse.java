package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * The answer to goods added to a pool.
 */
public class AddNewGarnoRexResponse implements Bean {

}
