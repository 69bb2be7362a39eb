/*
 * Builds a compound row from XML attributes: an icon view pinned to the right edge and a text view
 * filling the space to its left, both vertically centred. The constructor first copies every
 * styled attribute into fields, then inflates and configures the icon, and only then builds the
 * text, because the text's LEFT_OF rule needs the icon's id. After construction, only the icon
 * code can be changed, through setStv_ucode.
 */
package com.cloud.coms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.coms.icons.IconView;

/**
 * @ func :group of iconView and textView
 * @ use : <com.cloud.coms.SpannableTextureView
 *         android:id="@+id/spannableView"
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content"
 *          android:layout_margin="10dp"
 *          android:background="#4bbb"
 *          app:stv_fontStyle="cl_icons"
 *          app:stv_text="显示文字"
 *          app:stv_textColor="#fff"
 *          app:stv_textSize="12sp"
 *          app:stv_ucode="\u002644"
 *          app:stv_ucodeColor="#f0a"
 *          app:stv_ucodeSize="14sp"></com.cloud.coms.SpannableTextureView>
 */


public class SpannableTextureView extends RelativeLayout {


    private String text;
    private int   textColor;
    private float textSize;
    private String ucode ;
    private int ucodeColor  ;
    private float ucodeSize;
    private int fontStyle ;

    private IconView iconView ;
    private int iconId ;//iconView 的id

    public SpannableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled density turns the 12sp fallback size into pixels: at 2.0 it gives 12*2.0+0.5 =
        // 24.5, cast to 24 px, so the +0.5 rounds instead of truncating.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity ;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpannableTextureView);
        text = typedArray.getString( R.styleable.SpannableTextureView_stv_text ) ;
        // When a colour attribute is unset, both the text and the icon fall back to #222222.
        textColor = typedArray.getColor( R.styleable.SpannableTextureView_stv_textColor, Color.parseColor("#222222"));
        textSize = typedArray.getDimensionPixelSize( R.styleable.SpannableTextureView_stv_textSize, (int) (12 * scale + 0.5f) ) ;
        ucode = typedArray.getString( R.styleable.SpannableTextureView_stv_ucode ) ;
        ucodeColor = typedArray.getColor( R.styleable.SpannableTextureView_stv_ucodeColor, Color.parseColor("#222222"));
        ucodeSize = typedArray.getDimensionPixelSize( R.styleable.SpannableTextureView_stv_ucodeSize, (int) (12 * scale + 0.5f) ) ;
        // When stv_fontStyle is absent, fontStyle is 0, and the integer is handed to the icon view
        // unchanged.
        fontStyle = typedArray.getInt( R.styleable.SpannableTextureView_stv_fontStyle, 0 ) ;
        // All values are copied into fields before recycle, because the TypedArray must not be
        // read after it is recycled.
        typedArray.recycle();

        setGravity( Gravity.CENTER_VERTICAL );
        //layout of iconView
        iconView = (IconView) View.inflate( context, R.layout.cl_icon_view, null );
        // The id comes from the inflated layout and is read by buildText for its LEFT_OF rule, so
        // it must be taken before buildText runs.
        iconId = iconView.getId();
        bindIconView( iconView );
        //layout of textView

        addView( iconView ) ;
        // The text view is positioned relative to the icon by id, so the icon is added first.
        addView( buildText() ) ;
    }

    private void bindIconView(IconView iconView){
        LayoutParams layoutParams = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        layoutParams.addRule( RelativeLayout.CENTER_VERTICAL );
        layoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        iconView.setLayoutParams( layoutParams );
        iconView.setIconUcode( ucode );
        iconView.bindFontLibrary( fontStyle );
        iconView.setTextColor( ucodeColor );
        // Sizes were read as pixel dimensions, so they are applied in COMPLEX_UNIT_PX to avoid
        // scaling them a second time.
        iconView.setTextSize( TypedValue.COMPLEX_UNIT_PX, ucodeSize );
    }

    private TextView buildText(){
        // A MATCH_PARENT width combined with LEFT_OF lets the text take all the width up to the
        // icon's left edge.
        LayoutParams layoutParams = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        layoutParams.addRule( RelativeLayout.CENTER_VERTICAL );
        layoutParams.addRule( RelativeLayout.LEFT_OF, iconId );
        TextView textView = new TextView( getContext() );
        textView.setLayoutParams( layoutParams );
        textView.setText( text );
        textView.setTextColor( textColor );
        textView.setTextSize( TypedValue.COMPLEX_UNIT_PX,textSize );
        return textView ;
    }

    /**
     * set ucode
     * */
    public void setStv_ucode(String ucode){
        if(iconView == null){
            return;
        }
        // Only the displayed icon changes here; the ucode field read from XML keeps its old value.
        iconView.setIconUcode(ucode);
    }


}
