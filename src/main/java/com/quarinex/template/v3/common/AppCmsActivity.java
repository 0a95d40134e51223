package com.quarinex.template.v3.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import router.Route;

/**
 * The page of a v3 CMS fragment (route "cms_page_container_v3"): one AppCmsFragment over the whole screen, with the
 * route's extras (requestUrl) as its arguments.
 */
@Route(path = "cms_page_container_v3")
public class AppCmsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AppCmsFragment fragment = new AppCmsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
