package com.selravia.AoshiMS.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
