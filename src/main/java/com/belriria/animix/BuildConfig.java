package com.belriria.animix;

public final class BuildConfig {
    public static final String FLAVOR = "Android_CN";
}
