package com.cloud.cache.greens.events;

/**
 * Gives the paths model (an object with @ProjectDBPath fields, e.g. an AndroidDaoModel).
 */
public interface OnDatabasePathListener {
    Object onDatabasePathsModel();
}
