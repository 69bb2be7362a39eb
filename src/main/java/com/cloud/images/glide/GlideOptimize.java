/*
 * Wraps Glide's request manager for a context or fragment and hands out a new GlideRequestBuilder
 * for each load, all sharing that context and manager. The static methods pause and resume Glide's
 * requests for a given context or fragment, for example while a list scrolls.
 */
package com.cloud.images.glide;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Entry of image loading over Glide: with(...).load(...) gives a GlideRequestBuilder.
 */
public class GlideOptimize {

    private final Context context;
    private final RequestManager requestManager;

    private GlideOptimize(Context context, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    public static GlideOptimize with(Context context) {
        // Glide.with ties the requests to the lifecycle of the given context or fragment.
        return new GlideOptimize(context, Glide.with(context));
    }

    public static GlideOptimize with(Fragment fragment) {
        // The fragment's context is kept for the builder's dp-to-pixel conversions.
        return new GlideOptimize(fragment.getContext(), Glide.with(fragment));
    }

    public GlideRequestBuilder load(String url) {
        return new GlideRequestBuilder(context, requestManager, url);
    }

    public GlideRequestBuilder load(File file) {
        return new GlideRequestBuilder(context, requestManager, file);
    }

    public GlideRequestBuilder load(Uri uri) {
        return new GlideRequestBuilder(context, requestManager, uri);
    }

    public GlideRequestBuilder load(int resId) {
        return new GlideRequestBuilder(context, requestManager, resId);
    }

    /**
     * 暂停加载(列表滚动时)
     */
    public static void pauseRequests(Context context) {
        // Requests paused here stay paused until resumeRequests is called for the same context.
        Glide.with(context).pauseRequests();
    }

    public static void pauseRequests(Fragment fragment) {
        Glide.with(fragment).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static void resumeRequests(Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }
}
