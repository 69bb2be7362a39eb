package com.zenneto.ui.view;

public class BankCardNumEditText extends android.widget.EditText {
    public BankCardNumEditText(android.content.Context context) { super(context); }
    public BankCardNumEditText(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface BankCardNumListener {}
}
