package com.zenneto.switchaccount;

/**
 * 多账号数据库常量: table and columns of the saved accounts.
 */
public interface SwitchAccountConstant {

    String TABLE_SWITCH_ACCOUNT = "switch_account";

    String USER_ID = "user_id";

    String USER_NAME = "user_name";

    String USER_PASSWORD = "user_password";

    String USER_ENCRYPT_PASSWORD = "user_encrypt_password";

    String SAVE_TIME = "save_time";
}
