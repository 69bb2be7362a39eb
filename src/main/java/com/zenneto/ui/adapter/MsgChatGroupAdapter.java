/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.zenneto.ui.adapter;

public class MsgChatGroupAdapter {
}
