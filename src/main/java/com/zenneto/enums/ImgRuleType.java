package com.zenneto.enums;

/**
 * Rules for loading a server image at the size of its view (see config.ImageSuffixCombination).
 */
public enum ImgRuleType {
    /**
     * Scaled to the view's width, height in proportion.
     */
    GeometricForWidth("GeometricForWidth");

    private final String rule;

    ImgRuleType(String rule) {
        this.rule = rule;
    }

    public String getRule() {
        return rule;
    }
}
