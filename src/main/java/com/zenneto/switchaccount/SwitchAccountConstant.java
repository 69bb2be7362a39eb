/*
 * Names for one table and five columns, each a constant so the same spelling is reused.
 */
package com.zenneto.switchaccount;

/**
 * Table and column names of the saved accounts (switchaccount.db).
 */
public class SwitchAccountConstant {

    public static final String TABLE_SWITCH_ACCOUNT = "switch_account";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_ENCRYPT_PASSWORD = "user_encrypt_password";
    /**
     * The save time column has no field in SwitchAccountInfo.
     */
    public static final String SAVE_TIME = "save_time";
}
