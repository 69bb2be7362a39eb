/*
 * Fills a bubble dialog with the dislike reasons of one OutSideCityItem and submits the reasons
 * the user checks. Any change in tag selection calls onDislikeClick at once. That method joins the
 * checked reasons, sends them to the service, and posts the item on the event-bus key that
 * OutSideCityFragment uses to drop the row. It then reports a log entry and dismisses the dialog.
 */
package com.zenneto.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.log.enums.YdEventNames;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.netdata.enums.FlowInfoContentType;
import com.zenneto.netdata.request.outside.OutsideCityDislikeRequest;
import com.zenneto.netdata.service.OutsideCityService;
import com.zenneto.ui.databinding.DislikeDialogViewBinding;
import com.cloud.coms.dialogs.bubblelayout.BubbleDialog;
import com.cloud.coms.flows.OnItemChangeListener;
import com.cloud.coms.flows.SkuItem;
import com.cloud.coms.flows.SkuSepecItem;
import com.cloud.coms.flows.TagProperties;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.bases.BaseDialogPlugFragment;
import com.cloud.toasty.ToastUtils;

import java.util.Map;

public class OutsideCityDislikeFragment extends BaseDialogPlugFragment<OutSideCityItem, BubbleDialog>
        implements OnItemChangeListener {

    private OutsideCityService outsideCityService = new OutsideCityService();
    private DislikeDialogViewBinding binding;

    @Override
    public void build(View contentView, Context context, @Nullable OutSideCityItem data, @Nullable BubbleDialog dialog) {
        super.build(contentView, context, data, dialog);
        // bindReason and onDislikeClick both read binding, so it must be set before either of them
        // runs.
        binding = DataBindingUtil.bind(contentView);
        binding.setHandler(this);
        bindReason();
    }

    private void bindReason() {
        OutSideCityItem data = getData();
        // Without data, no tags are added and no change listener is set, so a selection never
        // triggers onDislikeClick.
        if (data == null) {
            return;
        }
        for (String dislikeReason : data.getDislikeReasons()) {
            // Each reason string is stored as the tag's data, which onDislikeClick reads back, and
            // also as its visible text.
            TagProperties properties = binding.dislikeReasonFiv.getDefaultTagProperties();
            properties.setData(dislikeReason);
            properties.setText(dislikeReason);
            binding.dislikeReasonFiv.addItem(properties);
        }
        binding.dislikeReasonFiv.setEnableCheck(true);
        binding.dislikeReasonFiv.setOnItemChangeListener(this);
    }

    @Override
    public void onItemChange(View itemView, boolean isSelected, SkuSepecItem specItem, SkuItem skuItem) {
        // isSelected is ignored: selecting or deselecting a tag submits whatever is checked at
        // that moment, so a deselect that leaves nothing checked shows the prompt toast.
        onDislikeClick(itemView);
    }

    private void dismiss() {
        BubbleDialog dialog = getDialogPlug();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onDislikeClick(View view) {
        // Joins the checked reasons with commas; for checks A and B the builder holds "A,B," and
        // the trailing comma is then removed to give "A,B".
        StringBuilder sb = new StringBuilder();
        for (TagProperties tagProperties : binding.dislikeReasonFiv.getCheckItems()) {
            String reasonText = (String) tagProperties.getData();
            sb.append(reasonText);
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        OutSideCityItem item = getData();
        // A missing item closes the dialog without submitting anything.
        if (item == null) {
            dismiss();
            return;
        }
        // When nothing is checked, a toast asks for a reason and the dialog stays open.
        if (sb.length() == 0) {
            ToastUtils.show("请选择不感兴趣原因");
            return;
        }
        OutsideCityDislikeRequest request = new OutsideCityDislikeRequest();
        request.setUserId(String.valueOf(UserInfoCacheUtils.getUserId()));
        request.setDocId(item.getDocid());
        request.setYdUserId(item.getInfomationUserId());
        request.setReason(sb.toString());
        outsideCityService.submitDislike(request, dislikeListener);
        // Posted right after the request is sent, without waiting for its response, so the list
        // removes the row at once.
        EBus.getInstance().post("ch_outside_city_dislike", item);
        BaseLogInfo logInfo = new BaseLogInfo();
        logInfo.setPageName("News");
        logInfo.setReportEvent(YdEventNames.YidianReason.name());
        Map<String, Object> params = logInfo.getParams();
        params.put("Reason", sb.toString());
        params.put("InfoId", item.getDocid());
        // The log's Type code follows the content type: advertisement gives 1, video gives 4 and
        // anything else gives 3.
        if (TextUtils.equals(item.getContentType(),
                FlowInfoContentType.advertisement.name())) {
            params.put("Type", "1");
        } else if (TextUtils.equals(item.getContentType(),
                FlowInfoContentType.video.name())) {
            params.put("Type", "4");
        } else {
            params.put("Type", "3");
        }
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
        dismiss();
    }

    private OnSuccessfulListener<BaseNetBean<Boolean>> dislikeListener = new OnSuccessfulListener<BaseNetBean<Boolean>>() {
        @Override
        public void onSuccessful(BaseNetBean<Boolean> body, DataType fromCache, Object... objects) {

        }

        @Override
        public void onError(BaseNetBean<Boolean> body, ErrorType errorType, Object... objects) {

        }
    };
}
