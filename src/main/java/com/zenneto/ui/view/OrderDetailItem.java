/*
 * Compound row showing a description label, an amount and an optional currency sign, inflated into
 * this LinearLayout. XML attributes from the OrderDetail styleable set the description text,
 * sizes, colours, bold faces and whether the sign shows. After that, code can change only the
 * amount text and colour.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;

public class OrderDetailItem extends LinearLayout {
	private TextView amountDesTv;
    private TextView amountNumTv;
    /**
     * Currency sign; takes the amount colour from XML, but setTextColor does not recolour it.
     */
    private TextView rmbTv;
    
    /**
     * Kept for the resource lookup in setTextColor.
     */
    private Context context ;
    
	public OrderDetailItem(Context context) {
	    super(context);
	    initView(context,null);
	}
	public OrderDetailItem(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initView(context, attrs);
	}
	public OrderDetailItem(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    initView(context, attrs);
	}
	
	/**
	 * Without attrs only the layout is inflated and its own defaults stay.
	 */
	private void initView(Context context,AttributeSet attrs) {
		initView(context);
		if(attrs==null) return;
		// Read only when attributes were given.
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.OrderDetail);
		
		int amountDes = ta.getResourceId(R.styleable.OrderDetail_orderAmountDes, 0);
		if(amountDes!=0){
			amountDesTv.setText(amountDes);
		}
		
		// Sizes are read as plain integers and applied as sp: no attribute gives 15sp, and 18
		// gives 18sp.
		int amountDesSize = ta.getInteger(R.styleable.OrderDetail_orderAmountDesSize, 15);
		amountDesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, amountDesSize);
		int desColor = ta.getColor(R.styleable.OrderDetail_orderAmountDesColor, context.getResources().getColor(R.color._666));
		amountDesTv.setTextColor(desColor);
		
		int amountNumSize = ta.getInteger(R.styleable.OrderDetail_orderAmountNumSize, 15);
		amountNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, amountNumSize);
		int numColor = ta.getColor(R.styleable.OrderDetail_orderAmountNumColor, context.getResources().getColor(R.color._222));
		amountNumTv.setTextColor(numColor);
		rmbTv.setTextColor(numColor);
		
		// orderIsRmb and both bold flags are integers where only 1 turns the feature on. Nothing
		// here hides the sign, so its default comes from the layout.
		int isRmb = ta.getInteger(R.styleable.OrderDetail_orderIsRmb,0);
		if(isRmb==1){
			rmbTv.setVisibility(View.VISIBLE);
		}
		
		int amountDesFontBold = ta.getInteger(R.styleable.OrderDetail_orderAmountDesFontBold,0);
		if(amountDesFontBold==1){
			amountDesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
		
		int amountNumFondBold = ta.getInteger(R.styleable.OrderDetail_orderAmountNumFontBold,0);
		if(amountNumFondBold==1){
			amountNumTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
		
		// Recycled after every attribute has been read; ta must not be used past this point.
		ta.recycle();
	}
    
    
	private void initView(Context context) {
    	this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.order_detail_two_text, this);
		amountDesTv = (TextView)view.findViewById(R.id.amountDesTv);
		amountNumTv = (TextView)view.findViewById(R.id.amountNumTv);
		rmbTv = (TextView)view.findViewById(R.id.rmbTv);
    }
	
	/**
	 * Changes only the amount, never the description.
	 */
	public void setText(int res){
		amountNumTv.setText(res);
	}
	
	public void setText(String text){
		amountNumTv.setText(text);
	}
	
	/**
	 * Takes a colour resource id, not a colour value.
	 */
	public void setTextColor(int colorRes){
		amountNumTv.setTextColor(context.getResources().getColor(colorRes));
	}
}
