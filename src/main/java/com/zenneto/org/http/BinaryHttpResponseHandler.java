package com.zenneto.org.http;

/**
 * A handler for answers read as bytes (images and the like); the body reaches onSuccess as is.
 */
public abstract class BinaryHttpResponseHandler extends AsyncHttpResponseHandler {
}
