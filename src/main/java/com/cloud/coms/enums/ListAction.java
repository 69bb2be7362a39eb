package com.cloud.coms.enums;

/**
 * What a list request does: replace the list (Refresh) or append a page (Load).
 */
public enum ListAction {
    None,
    Refresh,
    Load
}
