/*
 * Maps three bundle page roles to their HTML file names.
 */
package com.zenneto.constants;

public interface BundlePageNames {
    String personalBuyCovers = "covers.html";
    String interesting = "interesting.html";
    String integralMall = "integral.html";
}
