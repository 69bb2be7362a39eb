// Stand-in for the unserved ByteDance mini-app (Pangolin empower) SDK.
package com.bytedance.pangolin.empower.appbrand.share;

public class ShareInfoBean {
}
