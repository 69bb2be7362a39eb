/*
 * Binding helpers for one row of a consumer's order list. Product details come only from the first
 * product of the order. Operation buttons are built from the order's button list. Clicks navigate
 * through UrlActionHandler or start an activity and then send a log event. Static methods take the
 * views directly, while instance methods return text or visibility values.
 */
package com.zenneto.viewModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.config.Configure;
import com.zenneto.enums.LogReportType;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.UrlActionHandler;
import com.zenneto.netdata.beans.coupon.ConsumerOrderItem;
import com.zenneto.netdata.beans.coupon.OrderBtnInfo;
import com.zenneto.netdata.beans.coupon.ProductItem;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.OrderDetailActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.cloud.coms.VariableButton;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.utils.PixelUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConsumerOrderItemViewModel {

    /**
     * With no products the method returns early, leaving any image already in the view; otherwise
     * it loads the first product's image into a 63dp square with 4px rounded corners.
     */
    public static void setBindMerchantImage(RoundedImageView mImageView, ConsumerOrderItem data) {

        if (data.getProductList().size() < 1)
            return;
        Context context = mImageView.getContext();
        int size = PixelUtils.dip2px(63);
        GlideOptimize.with(context).load(data.getProductList().get(0).getProductImage()).setRoundCorners(4).setWidth(size).setHeight(size).into(mImageView);
    }

    /**
     * Returns an empty string when the order has no products.
     */
    public String getProductName(ConsumerOrderItem data) {
        if (data.getProductList().size() < 1)
            return "";
        else
            return data.getProductList().get(0).getProductName();
    }

    /**
     * Prefixes the first product's count with X, so a count of 3 gives "X3"; no products gives "".
     */
    public String getProductNum(ConsumerOrderItem data) {
        if (data.getProductList().size() < 1)
            return "";
        else
            return "X" + data.getProductList().get(0).getNum();
    }

    public String getProductSaleStatus(ConsumerOrderItem data){

        if (data.getProductList().size() < 1)
            return "";
        else
            return data.getProductList().get(0).getSaleStatusName();
    }

    /**
     * index selects one description map of the first product. If there is no map at that index the
     * view is hidden; for example, index 1 with a single description hides it.
     */
    public static void setProductDescription(TextView textView, ConsumerOrderItem itemData, int index) {

        if (itemData.getProductList().size() < 1) {
            textView.setVisibility(View.GONE);
            return;
        }
        ProductItem data = itemData.getProductList().get(0);
        if (data.getDescription().size() < index + 1) {
            textView.setVisibility(View.GONE);
            return;
        }

        // Only the first entry of the map is shown, as key and value around a full-width colon. An
        // empty map leaves the text and visibility as they were.
        Iterator<Map.Entry<String, String>> iterator = data.getDescription().get(index).entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            textView.setText(String.format("%s：%s", next.getKey(), next.getValue()));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The scroll container is hidden when the order has no buttons and shown otherwise.
     */
    public static void setOperateScroll(HorizontalScrollView mHorizontalScrollView, ConsumerOrderItem item) {

        if (item.getBtnList().size() < 1) {
            mHorizontalScrollView.setVisibility(View.GONE);
            return;
        }else {
            mHorizontalScrollView.setVisibility(View.VISIBLE);
        }
    }

    public static void setOperateButtons(LinearLayout layout, ConsumerOrderItem orderItem){

        // Clearing first keeps a rebound row from piling up buttons from earlier binds.
        layout.removeAllViews();

        List<OrderBtnInfo> btnList = orderItem.getBtnList();

        int size = btnList.size();

        LinearLayout buttonLayout;
        // Buttons are added from last to first, so a list A, B, C is added in the order C, B, A.
        for (int i= size-1; i>=0; i--) {
            buttonLayout = (LinearLayout) LayoutInflater.from(layout.getContext())
                    .inflate(R.layout.consumer_order_operate_btn_view, null);
            layout.addView(buttonLayout);

            final OrderBtnInfo btnInfo = btnList.get(i);

            VariableButton button = buttonLayout.findViewById(R.id.operateBtn);
            button.setText(btnInfo.getName());
            // A click hands the button's url to UrlActionHandler and then logs the button with the
            // common order fields.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlActionHandler handler = new UrlActionHandler(view.getContext());
                    handler.handleUrl(btnInfo.getUrl());
                    aliLogOnButtonClick(orderItem,btnInfo);
                }
            });
        }
    }

    /**
     * Formats the amount with its default double text, so 12.5 gives "¥12.5元" and 12 gives
     * "¥12.0元".
     */
    public String getPayMoney(double money) {
        return String.format("¥%s元",money);
    }

    public String getReferenceMoney(double money){
        return String.format("¥%s",money);
    }

    public int isVisibilityReferenceMoney(ConsumerOrderItem item){

        // The reference price is shown only when the paid amount differs from the original amount.
        if (item.getPayAccount() == item.getOriginalAccount()){
            return View.GONE;
        }else {
            return View.VISIBLE;
        }
    }

    public int isVisibilityRemark(ConsumerOrderItem item){

        if (TextUtils.isEmpty(item.getRemark())) {
            return View.GONE;
        }else {
            return View.VISIBLE;
        }
    }

    /**
     * 去评价
     */
    public void clickEvaluation(View view, ConsumerOrderItem item){

        // The evaluation page base is chosen by the release flag of Configure, and the order id is
        // appended as the ordercode query value before WebViewActivity opens it.
        StringBuilder mUrlSB = new StringBuilder();
        if (Configure.getInstance().isReleaseVersion()) {
            mUrlSB.append("http://g.communityapp.example/coupon_system/order_evaluate?ordercode=");
        } else {
            mUrlSB.append("http://g.communityapp-test.example:8080/coupon_system/order_evaluate?ordercode=");
        }
        mUrlSB.append(item.getOrderId());
        RedirectUtils.startActivity(view.getContext(), WebViewActivity.class, new MapEntryItem("url", mUrlSB.toString()));

        // After navigation, a custom Comment event for the Order page is reported with the order
        // and shop fields as strings.
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Order");
        baseLogInfo.setReportEvent("Comment");
        Map<String,String> params = baseLogInfo.getParams();
        params.put("OrderId",String.valueOf(item.getOrderId()));
        params.put("ShopId",String.valueOf(item.getMerchantId()));
        params.put("ShopName",item.getMerchantName());
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 去支付
     */
    public void clickPayment(View view, ConsumerOrderItem item){
        // Opens the order detail with isEvokePay set to true, so that screen receives a request to
        // start payment.
        RedirectUtils.startActivity(view.getContext(), OrderDetailActivity.class,
                new MapEntryItem("OrderId", item.getOrderId()),
                new MapEntryItem("isEvokePay", true));

        // Same report as the evaluation click, but with the Pay event.
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Order");
        baseLogInfo.setReportEvent("Pay");
        Map<String,String> params = baseLogInfo.getParams();
        params.put("OrderId",String.valueOf(item.getOrderId()));
        params.put("ShopId",String.valueOf(item.getMerchantId()));
        params.put("ShopName",item.getMerchantName());
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * item点击事件
     */
    public void onItemClick(View v,ConsumerOrderItem itemData) {
        // Navigation goes through the order's info url; a DetailClick event carrying that url is
        // logged afterwards.
        UrlActionHandler handler = new UrlActionHandler(v.getContext());
        handler.handleUrl(itemData.getOrderInfoUrl());
        aliLogOnItemClick(itemData);
    }

    /**
     * Static so the listener built inside the static setOperateButtons can call it.
     */
    private static void aliLogOnButtonClick(ConsumerOrderItem orderItem,OrderBtnInfo btnInfo){
        AliLogParams commonAliLogParams = getCommonAliLogParams(orderItem);
        commonAliLogParams.put("ButtonName",btnInfo.getName());
        commonAliLogParams.put("Url",btnInfo.getUrl());
        AliLogHelper.getInstance().customEvent("Order",EventNames.ButtonClick.name(), commonAliLogParams);
    }

    private void aliLogOnItemClick(ConsumerOrderItem itemData){
        AliLogParams commonAliLogParams = getCommonAliLogParams(itemData);
        commonAliLogParams.put("Url",itemData.getOrderInfoUrl());
        AliLogHelper.getInstance().customEvent("Order",EventNames.DetailClick.name(), commonAliLogParams);
    }

    /**
     * Shared fields for order events; OrderTotal is the paid amount as text, and Commodity is
     * added only when the order has at least one product.
     */
    private static AliLogParams getCommonAliLogParams(ConsumerOrderItem orderItem){
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("OrderId",orderItem.getOrderId());
        aliLogParams.put("OrderNo",orderItem.getOrderNo());
        aliLogParams.put("ShopId",orderItem.getMerchantId());
        aliLogParams.put("ShopName",orderItem.getMerchantName());
        aliLogParams.put("OrderTotal",String.valueOf(orderItem.getPayAccount()));
        if (orderItem.getProductList().size()>0){
            aliLogParams.put("Commodity",orderItem.getProductList().get(0).getProductName());
        }
        return aliLogParams;
    }
}
