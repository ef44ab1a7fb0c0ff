/* Stand-in for the NIM SDK's observer (see NIMClient). */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
