/*
 * A row showing one opening condition: a tick icon, the condition text and a tappable verify link.
 * Instances inflated from XML read both texts from the CommunityCondition styleable, while the
 * code-only constructor leaves them empty for setConditonText to fill. setComplete restyles the
 * tick and hides the verify link, and isCompleted reads completion back from that link's
 * visibility, which is the only completion state the view keeps. Taps on the link are passed to
 * the onVerifyListener, if one is set.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.cloud.coms.icons.IconView;

/**
 * 开通条件项view
 */
public class CommunityConditionView extends LinearLayout {
    private IconView tickIv;
    private TextView conditionTv, conditionVerifyTv;
    /**
     * Kept so setComplete can look up color resources.
     */
    private Context context;
    private onVerifyListener listener;
    public CommunityConditionView(Context context) {
        super(context);
        initView(context);
    }

    public CommunityConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute-reading overload calls the plain initView first, so the text views exist
        // before their text is set.
        initView(context, attrs);
    }

    public CommunityConditionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        initView(context);
        // A missing attribute yields 0, and setText(0) throws Resources.NotFoundException. Both
        // attributes must therefore be set in XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommunityCondition);
        int tvId = a.getResourceId(R.styleable.CommunityCondition_conditionText, 0);
        conditionTv.setText(tvId);
        int verifyTextId = a.getResourceId(R.styleable.CommunityCondition_conditionVerifyText, 0);
        conditionVerifyTv.setText(verifyTextId);
        a.recycle();
    }

    private void initView(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.view_community_condition, this);
        tickIv = (IconView) v.findViewById(R.id.tickIv);
        conditionTv = (TextView) v.findViewById(R.id.conditionTv);
        conditionVerifyTv = (TextView) v.findViewById(R.id.conditionVerifyTv);
        // The null check lets the link be tapped safely before setVerifyListener is called; such
        // taps are ignored.
        conditionVerifyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(v);
                }
            }
        });
    }

    public void setConditonText(String conditonText) {
        conditionTv.setText(conditonText);
    }

    public void setComplete(){
        tickIv.setTextColor(context.getResources().getColor(R.color.order_detail_txt));
        String iconUcode = "&#xe62d;";
        // Formats the icon code at size 17 through the IconView before applying it.
        iconUcode = tickIv.obtainFormatIconFont(null, 17, iconUcode);
        tickIv.setIconUcode(iconUcode);
        // Hiding the link is what makes isCompleted return true from now on.
        conditionVerifyTv.setVisibility(View.GONE);
    }

    public boolean isCompleted(){
        // True only after the verify link has been set to GONE, as setComplete does.
        if(conditionVerifyTv.getVisibility() == View.GONE){
            return true;
        }
        return false;
    }

    public void setVerifyListener(onVerifyListener listener){
        this.listener = listener;
    }

    public interface onVerifyListener{
        void onClick(View view);
    }
}
