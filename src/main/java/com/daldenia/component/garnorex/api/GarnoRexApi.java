package com.daldenia.component.garnorex.api;

/** SHELL */
public class GarnoRexApi {
}
