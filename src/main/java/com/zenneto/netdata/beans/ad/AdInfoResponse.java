/*
 * Models an ad list response: a Result array with one Result per placement, plus a Message string.
 * Each Result keeps two nested blocks, OperatingPositionData and ResourceData, as raw JSON
 * strings. The matching getters parse each string with Gson on the first call into the nested
 * OperatingPositionData and ResourceData classes and cache the objects. Data flows from the outer
 * response, through getResult, to each Result and only then through those lazy getters.
 * Result.toString prints the caches as they stand and does not trigger parsing.
 */
package com.zenneto.netdata.beans.ad;

import com.zenneto.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdInfoResponse extends BaseResponse {
    @SerializedName("Result")
    private ArrayList<Result> result;
    @SerializedName("Message")
    private String message;

    /**
     * May return null when the response had no Result array; no empty list is substituted.
     */
    public ArrayList<Result> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdInfoResponse{" +
                "result=" + result +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * One placement entry whose fields map to capitalized JSON keys through SerializedName; a key
     * missing from the JSON leaves its int at 0 and its string null.
     */
    public static class Result {
        @SerializedName("Id")
        private int id;
        @SerializedName("Name")
        private String Name;
        @SerializedName("OperatingId")
        private int operatingId;
        @SerializedName("SiteId")
        private int siteId;
        @SerializedName("SiteName")
        private String siteName;
        @SerializedName("Location")
        private int location;
        @SerializedName("PutType")
        private int putType;
        @SerializedName("PutStatus")
        private int putStatus;
        /**
         * Holds the nested block as a JSON string rather than an object, so it has to be parsed
         * separately; the parsed form goes into the unannotated field below.
         */
        @SerializedName("OperatingPositionData")
        private String operatingPositionDataStr;
        /**
         * Cache for the parsed form, filled by getOperatingPositionData or by its setter.
         */
        private OperatingPositionData operatingPositionData;
        @SerializedName("ResourceData")
        private String resourceDataStr;
        private ResourceData resourceData;
        /**
         * Start and end times are kept as the strings received; nothing in this class parses or
         * compares them.
         */
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("EndTime")
        private String endTime;
        @SerializedName("UpdateType")
        private int updateType;
        @SerializedName("AppSource")
        private int appSource;
        @SerializedName("OperatingName")
        private String operatingName;
        @SerializedName("TemplateCode")
        private String templateCode;

        //getter
        public int getId() {
            return id;
        }

        public String getName() {
            return Name;
        }

        public int getOperatingId() {
            return operatingId;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public int getLocation() {
            return location;
        }

        public int getPutType() {
            return putType;
        }

        public int getPutStatus() {
            return putStatus;
        }

        /**
         * Returns the cached object when there is one. Otherwise, if the raw string is set, it
         * parses the string and stores the result. For example, a raw string of
         * {"templateType":2,"picStyle":"big"} yields templateType 2 and picStyle big, with
         * defaultContent and templateCode 0 because they are absent. With no raw string it returns
         * null and tries again on the next call. Malformed JSON makes Gson throw
         * JsonSyntaxException to the caller.
         */
        public OperatingPositionData getOperatingPositionData() {
            if (operatingPositionData != null) {
                return operatingPositionData;
            } else {
                if (operatingPositionDataStr != null) {
                    // A new Gson is built for each parse; once a parse yields an object, this line
                    // no longer runs for this Result.
                    Gson gson = new Gson();
                    operatingPositionData = gson.fromJson(operatingPositionDataStr, OperatingPositionData.class);
                }
                return operatingPositionData;
            }
        }


        /**
         * Applies the same lazy parse and cache as getOperatingPositionData to the resource ids
         * string, with the same null and malformed-input behaviour.
         */
        public ResourceData getResourceData() {
            if (resourceData != null) {
                return resourceData;
            } else {
                if (resourceDataStr != null) {
                    Gson gson = new Gson();
                    resourceData = gson.fromJson(resourceDataStr, ResourceData.class);
                }
                return resourceData;
            }
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getUpdateType() {
            return updateType;
        }

        public int getAppSource() {
            return appSource;
        }

        public String getOperatingName() {
            return operatingName;
        }

        public String getTemplateCode() {
            return templateCode;
        }


        //setter
        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setOperatingId(int operatingId) {
            this.operatingId = operatingId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public void setPutType(int putType) {
            this.putType = putType;
        }

        public void setPutStatus(int putStatus) {
            this.putStatus = putStatus;
        }

        /**
         * Changing the raw string does not clear an object that was already parsed, so the getter
         * keeps returning the old one; setting the parsed field to null as well makes the next get
         * reparse.
         */
        public void setOperatingPositionDataStr(String operatingPositionDataStr) {
            this.operatingPositionDataStr = operatingPositionDataStr;
        }

        /**
         * A parsed object set here is returned by getOperatingPositionData as it is, and the raw
         * string is then ignored.
         */
        public void setOperatingPositionData(OperatingPositionData operatingPositionData) {
            this.operatingPositionData = operatingPositionData;
        }

        public void setResourceDataStr(String resourceDataStr) {
            this.resourceDataStr = resourceDataStr;
        }

        public void setResourceData(ResourceData resourceData) {
            this.resourceData = resourceData;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setAppSource(int appSource) {
            this.appSource = appSource;
        }

        public void setOperatingName(String operatingName) {
            this.operatingName = operatingName;
        }

        public void setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
        }

        /**
         * Prints the cache fields directly, so parsed objects show as null until their getter has
         * run or a setter has filled them.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "id=" + id +
                    ", Name='" + Name + '\'' +
                    ", operatingId=" + operatingId +
                    ", siteId=" + siteId +
                    ", siteName='" + siteName + '\'' +
                    ", location=" + location +
                    ", putType=" + putType +
                    ", putStatus=" + putStatus +
                    ", operatingPositionDataStr='" + operatingPositionDataStr + '\'' +
                    ", operatingPositionData=" + operatingPositionData +
                    ", resourceDataStr='" + resourceDataStr + '\'' +
                    ", resourceData=" + resourceData +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", updateType=" + updateType +
                    ", appSource=" + appSource +
                    ", operatingName='" + operatingName + '\'' +
                    ", templateCode='" + templateCode + '\'' +
                    '}';
        }
    }

    /**
     * Parsed form of the OperatingPositionData string. Its templateCode is an int, while Result
     * keeps its own templateCode as a String; the two are separate fields.
     */
    public static class OperatingPositionData {


        @SerializedName("defaultContent")
        private int defaultContent;
        @SerializedName("templateType")
        private int templateType;
        @SerializedName("templateCode")
        private int templateCode;
        @SerializedName("picStyle")
        private String picStyle;

        public int getTemplateType() {
            return templateType;
        }

        public int getTemplateCode() {
            return templateCode;
        }

        public String getPicStyle() {
            return picStyle;
        }

        public int getDefaultContent() {
            return defaultContent;
        }

        @Override
        public String toString() {
            return "OperatingPositionData{" +
                    "defaultContent=" + defaultContent +
                    ", templateType=" + templateType +
                    ", templateCode=" + templateCode +
                    ", picStyle='" + picStyle + '\'' +
                    '}';
        }
    }

    /**
     * Parsed form of the ResourceData string: two id strings read from the keys idForAndroid and
     * idForTXAndroid.
     */
    public static class ResourceData {
        @SerializedName("idForAndroid")
        private String idForAndroid;
        @SerializedName("idForTXAndroid")
        private String idForTXAndroid;

        public String getIdForAndroid() {
            return idForAndroid;
        }

        public String getIdForTXAndroid() {
            return idForTXAndroid;
        }

        public void setIdForAndroid(String idForAndroid) {
            this.idForAndroid = idForAndroid;
        }

        public void setIdForTXAndroid(String idForTXAndroid) {
            this.idForTXAndroid = idForTXAndroid;
        }

        @Override
        public String toString() {
            return "ResourceData{" +
                    "idForAndroid='" + idForAndroid + '\'' +
                    ", idForTXAndroid='" + idForTXAndroid + '\'' +
                    '}';
        }
    }
}
