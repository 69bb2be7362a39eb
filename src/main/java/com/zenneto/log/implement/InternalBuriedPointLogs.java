package com.zenneto.log.implement;

import com.zenneto.log.beans.YdBuriedPointLogInfo;

/**
 * Internal buried points: sent as the default custom event of their page.
 */
public class InternalBuriedPointLogs extends BaseAssemblyLog<YdBuriedPointLogInfo> {
}
