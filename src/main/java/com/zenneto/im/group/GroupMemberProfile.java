package com.zenneto.im.group;

public class GroupMemberProfile {

}
