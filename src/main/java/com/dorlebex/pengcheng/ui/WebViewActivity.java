/*
 * Shows one web page in a screen with a titled toolbar. start packs the title and URL into the
 * launch Intent, and initView reads both back to set the toolbar title and load the page.
 */
package com.dorlebex.pengcheng.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;

/**
 * 网页界面：协议、隐私政策、问卷等
 */
public class WebViewActivity extends BaseActivity {
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_URL = "KEY_URL";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        toolbar.setTitle(getIntent().getStringExtra(KEY_TITLE));
        // The toolbar's navigation icon acts as back and closes the page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
