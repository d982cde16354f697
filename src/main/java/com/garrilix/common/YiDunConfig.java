/*
 * Empty until assigned; being static and mutable, any class may set it.
 */
package com.garrilix.common;

/**
 * NetEase one-click login settings; the app config sets the business id.
 */
public class YiDunConfig {
    public static String businessId = "";
}
