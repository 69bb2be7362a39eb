package com.zenneto.im.group;

import java.io.Serializable;

/**
 * A member of an IM group, handed between the group screens in an intent.
 */
public class GroupMemberProfile implements Serializable {
}
