package com.cloud.dataprocessor.enums;

/**
 * Type of an entity's primary key.
 */
public enum PrimaryType {
    Long,
    String
}
