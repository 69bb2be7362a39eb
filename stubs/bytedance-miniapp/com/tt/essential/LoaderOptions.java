// Stand-in for the unserved ByteDance mini-app (Pangolin empower) SDK.
package com.tt.essential;

public class LoaderOptions {
}
