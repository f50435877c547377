package com.privovio.loginlibrary.module.variable.loginlibraryenum;

/**
 * 提供 API 的名稱 (action)。
 * A Java interface, so callers may read it as the action property while each constant writes getAction().
 */
public interface IApi {
    /**
     * Renaming this getter renames the Kotlin action property that callers read.
     */
    String getAction();
}
