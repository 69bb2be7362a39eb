package com.cloud.coms.refresh.api;

/**
 * Header shown above the content while pulling down to refresh.
 */
public interface RefreshHeader extends RefreshComponent {
}
