/*
 * Loads a URL into an ImageView through Glide in one call, showing placeholderId while it loads
 * and errorId if the load fails.
 */
package com.dorlebex.common_ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具类，交给 Glide 处理
 */
public class ImageLoaderUtils {

    /**
     * 加载网络图片：加载中显示占位图，失败显示错误图
     */
    public static void display(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        Glide.with(context).load(url).placeholder(placeholderId).error(errorId).into(imageView);
    }
}
