/*
 * Callback reporting whether a network connection is available.
 */
package com.cloud.objects.events;

public interface OnNetworkConnectListener {
    boolean isConnected();
}
