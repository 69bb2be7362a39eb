package com.cloud.cache.greens.annotations;

import com.cloud.cache.greens.enums.PathType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field of the paths model naming a database: the field name is the tag key, its getter
 * (get + Name) gives the file (or the folder that holds it).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProjectDBPath {
    PathType pathType() default PathType.custom;
}
