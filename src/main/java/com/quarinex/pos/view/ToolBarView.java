package com.quarinex.pos.view;

public class ToolBarView {
}
