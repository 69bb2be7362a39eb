/*
 * Writes a generated source string into a new Filer source file linked to its originating
 * elements, and upper-cases the first letter of names used in generated code.
 */
package com.cloud.dataprocessor;

import java.io.IOException;
import java.io.Writer;

import javax.annotation.processing.Filer;
import javax.lang.model.element.Element;
import javax.tools.JavaFileObject;

/**
 * Writes generated sources through the annotation processing Filer.
 */
public class BaseGenerator {

    protected void generateCode(Filer filer, String className, String code, Element... originatingElements) {
        try {
            JavaFileObject file = filer.createSourceFile(className, originatingElements);
            try (Writer writer = file.openWriter()) {
                writer.write(code);
            }
        } catch (IOException e) {
            // Creating the same class name twice in one processing run, like any write error,
            // surfaces here as an unchecked exception.
            throw new IllegalStateException("cannot write " + className, e);
        }
    }

    /** The name with its first letter in upper case. */
    protected String initialCapital(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        // Example: userName becomes UserName.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
