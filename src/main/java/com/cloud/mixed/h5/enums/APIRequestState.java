/*
 * Two states an API request can report: Success and Complate.
 */
package com.cloud.mixed.h5.enums;

public enum APIRequestState {
    Success, Complate
}
