/*
 * Carries a member account number and a name card through setters only. It declares no getters and
 * is marked Serializable.
 */
package com.zenneto.data;

import java.io.Serializable;

public class AddGroupMemberUserInfo implements Serializable {
    // 用户账号
    private long Member_Account;
    // 用户昵称
    private String NameCard;

    public void setMember_Account(long member_Account) {
        Member_Account = member_Account;
    }

    public void setNameCard(String nameCard) {
        NameCard = nameCard;
    }
}
