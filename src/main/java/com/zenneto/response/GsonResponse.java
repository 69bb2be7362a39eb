/*
 * An empty class with no fields or methods.
 */
package com.zenneto.response;

public class GsonResponse {
}
