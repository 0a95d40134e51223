package com.quarinex.material.model;

import java.util.ArrayList;

/**
 * The material categories a server lists.
 */
public class Categorys {
    public ArrayList<MaterialTab> categorys;
}
