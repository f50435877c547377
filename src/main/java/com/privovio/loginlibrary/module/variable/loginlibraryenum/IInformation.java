package com.privovio.loginlibrary.module.variable.loginlibraryenum;

import androidx.fragment.app.Fragment;

/**
 * 提供頁面的 Fragment 與其 tag。
 * A Java interface, so callers may read fragment and tag as properties while each constant writes the getters.
 */
public interface IInformation {
    /**
     * Keep the get prefixes; Kotlin derives the fragment and tag properties from them.
     */
    Fragment getFragment();

    String getTag();
}
