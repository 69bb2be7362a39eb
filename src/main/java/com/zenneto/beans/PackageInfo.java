package com.zenneto.beans;

/**
 * PackageInfo
 *
 */
public class PackageInfo {

    /**
     * 包编号
     */
    private String index;

    /**
     * 包名称
     */
    private String name;

    /**
     * 包版本
     */
    private String version;

    /**
     * 二级类型
     */
    private String sub;

    /**
     * getIndex.
     *
     * @return index
     */
    public String getIndex() {
        // Never null. An unset index reads as "", so callers cannot tell unset from empty.
        return index == null? "" : index;
    }

    /**
     * setIndex.
     *
     * @param index index
     */
    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * getName.
     *
     * @return name
     */
    public String getName() {
        return name == null? "" : name;
    }

    /**
     * setName.
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * getVersion.
     *
     * @return version
     */
    public String getVersion() {
        // Returned as stored text, with no parsing, and "" when unset.
        return version == null ? "" : version;
    }

    /**
     * setVersion.
     *
     * @param version version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * getSub.
     *
     * @return sub
     */
    public String getSub() {
        // Same null-to-"" rule as the other getters here.
        return sub == null? "" : sub;
    }

    /**
     * setSub.
     *
     * @param sub sub
     */
    public void setSub(String sub) {
        this.sub = sub;
    }
}
