/*
 * Callback mapping an API key number to a base URL string.
 */
package com.cloud.objects.events;

public interface OnRequestApiUrl {
    String onBaseUrl(Integer apiKey);
}
