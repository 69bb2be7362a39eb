package com.cloud.dataprocessor.annotations;

import com.cloud.dataprocessor.enums.PrimaryType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a greenDAO entity for which DbEntryProcessor generates a cache-access class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface GreenEntryAnno {
    /** Qualified name of the generated class. */
    String classPath();

    /** Qualified name of the DaoSession; the entity's DAO is in its package. */
    String daoSessionClassPath();

    /** Qualified name of the generated class's base class. */
    String entryExtendsClassPath();

    /** Key of the database the entity is stored in. */
    String databaseTagKey() default "";

    /** Type of the entity's primary key. */
    PrimaryType primaryType() default PrimaryType.Long;
}
