// Stand-in for the unserved Tencent XG push SDK.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
