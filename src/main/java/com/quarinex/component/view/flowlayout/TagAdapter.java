package com.quarinex.component.view.flowlayout;

public class TagAdapter {
}
