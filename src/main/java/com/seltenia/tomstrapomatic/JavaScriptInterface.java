/*
 * Exposed to page script as ed. reload rebuilds the page through showFlash, and the constructor
 * requires a GameActivity context.
 */
package com.seltenia.tomstrapomatic;

import android.content.Context;

/**
 * 与JS交互的类
 */
public class JavaScriptInterface {
    private GameActivity activity = null;

    JavaScriptInterface(Context c) {
        activity = (GameActivity) c;// 得到主Activity的实例
    }

    // 刷新页面
    public void reload() {
        activity.showFlash();// 调用主Activity中的showFlash

    }
}
