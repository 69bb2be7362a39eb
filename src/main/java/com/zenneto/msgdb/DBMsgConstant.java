/*
 * Table and column names shared by DBMsgHelper, which creates the tables, and DBMsgAccessor, which
 * queries them; both implement this interface so they can use the names without qualification.
 */
package com.zenneto.msgdb;

public interface DBMsgConstant
{
    public static final String TABLE_CONTACT = "contact";

    /**
     * DBMsgAccessor's update methods write "_id" literally, so this name and MSG_ID must stay
     * "_id".
     */
    public static final String CONTACT_ID = "_id";

    public static final String CONTACT_USER_ID = "user_id";

    public static final String CONTACT_CONTACT_ID = "contact_id";

    public static final String CONTACT_CONTACT_NAME = "contact_name";

    public static final String CONTACT_CONTACT_TYPE = "contact_type";

    public static final String CONTACT_IS_NEWEST = "is_newest";

    public static final String CONTACT_IS_OLDEST = "is_oldest";

    /** 私信表 */
    public static final String TABLE_MESSAGE = "message";

    public static final String MSG_ID = "_id";

    /**
     * Holds a contact row's _id, not the value in CONTACT_CONTACT_ID.
     */
    public static final String MSG_CONTACT_INDEX = "contact_index";

    public static final String MSG_MSG_ID = "msg_id";

    public static final String MSG_MSG_TYPE = "msg_type";

    public static final String MSG_SEND_TIME = "send_time";

    public static final String MSG_SEND_STATUS = "send_status";

    public static final String MSG_CONTENT = "content";

    public static final String MSG_ANNEX = "annex";
}
