/*
 * Four static entry points that all end in ToastUtils. show and the one-argument showToast show a
 * short toast; the two-argument forms show a long one when isLong is true.
 */
package com.garrilix.common.helper;

import unnamed.ToastUtils;

/**
 * The toast calls of the screens, joined to the app's ToastUtils.
 */
public class ToastHelper {
    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void showToast(String msg, boolean isLong) {
        if (isLong) ToastUtils.showLong(msg); else ToastUtils.showShort(msg);
    }

    public static void showToastMessage(String msg, boolean isLong) {
        showToast(msg, isLong);
    }
}
