/*
 * A LinearLayout that inflates one_pic_view into itself and keeps a reference to its pic
 * ImageView. Every constructor chains to the three-argument one, so inflation happens exactly once
 * whichever constructor is used.
 */
package com.daldenia.app.poster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.linkkids_poster.R;

public class OnePicView extends LinearLayout {
    public LinearLayout container;
    public EditText editText;
    public ImageView picView;
    public boolean editable;

    public OnePicView(Context context) {
        this(context, null);
    }

    public void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view before
        // findViewById looks up the pic view.
        LayoutInflater.from(context).inflate(R.layout.one_pic_view, this);
        picView = findViewById(R.id.pic);
    }

    public OnePicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnePicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
