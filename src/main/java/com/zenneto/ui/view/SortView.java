/*
 * Row of three sort buttons for time, comment and essence ordering. Tapping a button for a type
 * other than the current one cancels all pending HTTP requests for the context. Once the cancel
 * completes, a message is posted to the handler, which passes the chosen type to the listener. A
 * tap does not change the highlight or currentPosition; the owner must call resetSortPosition for
 * that. The essence button can be hidden.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.http.HttpHelper;
import com.zenneto.org.http.AsyncHttpClient;
import com.zenneto.ui.R;

public class SortView extends LinearLayout implements View.OnClickListener{
    private Context context;
    /**
     * Indexed by the TYPE_ constants.
     */
    private TextView[] btnSort = {null, null, null};
    private final int TYPE_TIME = 0;
    private final int TYPE_COMMENT = 1;
    private final int TYPE_ESSENCE = 2;
    private int currentPosition = TYPE_TIME;
    
    private final int LOAD_LIST_BY_SORT = 1001;
    
    private OnSelectTypeListner onSelectTypeListner;
    /**
     * A Handler built with no arguments binds to the creating thread's Looper, so the listener
     * runs there whatever thread onComplete uses.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case LOAD_LIST_BY_SORT:
                int type = msg.arg1;
                if(onSelectTypeListner != null){
                    onSelectTypeListner.onClick(type);
                }
                break;
            }
            super.handleMessage(msg);
        };
    };
    
    
    public SortView(Context context) {
        super(context);
        init(context);
    }
    
    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context){
        this.context = context;
        // Inflating with this as root attaches the layout directly to the view.
        View v = LayoutInflater.from(context).inflate(R.layout.sort_view_layout, this);
        btnSort[TYPE_TIME] = (TextView)v.findViewById(R.id.sort_time_btn);
        btnSort[TYPE_COMMENT] = (TextView)v.findViewById(R.id.sort_comment_btn);
        btnSort[TYPE_ESSENCE] = (TextView)v.findViewById(R.id.sort_essence_btn);
        
        btnSort[TYPE_TIME].setOnClickListener(this);
        btnSort[TYPE_COMMENT].setOnClickListener(this);
        btnSort[TYPE_ESSENCE].setOnClickListener(this);
        
    }
    
    /**
     * Activates the new button and deactivates the one at currentPosition, so it must run before
     * currentPosition is updated. For current 0 and selected 2, button 2 lights up and button 0
     * goes dark; selecting the current index leaves it active.
     */
    private void setSelectedBtn(int selectedIndex){
        btnSort[selectedIndex].setActivated(true);;
        
        if(currentPosition != selectedIndex){
            btnSort[currentPosition].setActivated(false);;
        }
    }
    
    private void sortByType(int type){
        // Tapping the current type does nothing, so no requests are cancelled and no reload is
        // triggered.
        boolean needToCancel =  (currentPosition != type);
        if(needToCancel){
            HttpHelper.cancelAllRequest(context, new AsyncHttpClient.CancelRequestListener() {
                
                @Override
                public void onComplete() {
                    Message msg = new Message();
                    msg.arg1 = type;
                    msg.what = LOAD_LIST_BY_SORT;
                    handler.sendMessage(msg);
                }
            });
        }
        
    }
    
    public void resetSortPosition(int location){
        // Highlight first, while currentPosition still points at the old button.
        setSelectedBtn(location);
        currentPosition = location;
    }
    
    public void setOnSelectTypeListner(OnSelectTypeListner listner){
        onSelectTypeListner = listner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sort_time_btn:
            sortByType(TYPE_TIME);
            break;
        case R.id.sort_comment_btn:
            sortByType(TYPE_COMMENT);
            break;
        case R.id.sort_essence_btn:
            sortByType(TYPE_ESSENCE);
            break;

        default:
            break;
        }
    }
    
    /**
     * Hiding uses GONE, so the remaining buttons take up the freed space.
     */
    public void isShowEssenceBtn(boolean isShowEssenceBtn){
        if(isShowEssenceBtn){
            btnSort[TYPE_ESSENCE].setVisibility(View.VISIBLE);
        }else{
            btnSort[TYPE_ESSENCE].setVisibility(View.GONE);
        }
    }
    
    public interface OnSelectTypeListner{
        public void onClick(int type);
    }
    
    public int getCurrentPosition(){
        return this.currentPosition;
    }
    
}
