package com.zenneto.logic;

public class CommentOp {
}
