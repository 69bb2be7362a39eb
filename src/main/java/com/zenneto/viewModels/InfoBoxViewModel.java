/*
 * Reports a custom log event for the Talk page when a tab is chosen.
 */
package com.zenneto.viewModels;

import android.app.Application;

import com.zenneto.enums.LogReportType;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;

public class InfoBoxViewModel extends BaseViewModel {
    public InfoBoxViewModel(Application application) {
        super(application);
    }

    public void aliLogTalkTabSelected(int position) {
        // Positions 0, 1 and 2 map to Follow, Square and Circle; any other position builds the log
        // with a null event.
        String reportEvent = null;
        if (position == 0) {
            reportEvent = EventNames.Follow.name();
        } else if (position == 1) {
            reportEvent = EventNames.Square.name();
        } else if (position == 2) {
            reportEvent = EventNames.Circle.name();
        }

        PostLogInfo.getInstance().setPageName("Talk")
                .setReportEvent(reportEvent)
                .setLogKey("post_log_5882")
                .setLogReportType(LogReportType.custom).builder();
    }
}
