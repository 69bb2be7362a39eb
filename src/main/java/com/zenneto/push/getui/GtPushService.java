/*
 * Subclass of the Getui SDK PushService that adds nothing to it.
 */
package com.zenneto.push.getui;

import com.igexin.sdk.PushService;

public class GtPushService extends PushService {

}
