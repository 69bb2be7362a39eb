// Stand-in for the unserved Umeng push SDK.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
    }
}
