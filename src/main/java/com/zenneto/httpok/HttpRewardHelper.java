/*
 * Builds the reward and flower statistics GET requests against the reward base URL with Gson
 * conversion. Each is enqueued under the caller's Context, so the listener receives a
 * RewardStatisticsResponse typed as GsonResponse, and the page can cancel it.
 */
package com.zenneto.httpok;

import android.content.Context;

import com.zenneto.http.HttpHelper;
import com.zenneto.request.RewardStatisticsRequest;
import com.zenneto.response.RewardStatisticsResponse;

import retrofit2.Call;

public class HttpRewardHelper extends HttpHelper {

    /**
     * 获取HttpRewardService实例(httpClient实例)
     *
     * @return HttpRewardService接口实例
     */
    private static HttpRewardService getHttpRewardServiceGson() {
        return getHttpServiceGson(getHttpConfig().getRewardUrl(), HttpRewardService.class);
    }

    /**
     * Query names go out exactly as written, mixed case included. Type is converted to a string,
     * and only the reward request sends it.
     */
    public static void getRewardInfosStatistics(Context context, RewardStatisticsRequest request, HttpResponseGsonListener responseListener) {
        HttpRewardService service = getHttpRewardServiceGson();
        HttpParams params = new HttpParams();
        params.put("InfoID", request.getInfoID());
        params.put("infotype", request.getInfoType());
        params.put("num", request.getNum());
        params.put("Type", String.valueOf(request.getType()));
        Call<RewardStatisticsResponse> call = service.getRewardInfosStatistics(params.map());
        // Passing the Context lets HttpManager1.cancelAllRequest cancel this call when the page
        // goes away.
        HttpManager1.enqueueGson(context, call, responseListener);
    }

    /**
     * Same parameters as the reward request without Type, sent to the flower endpoint.
     */
    public static void getFlowerInfosStatistics(Context context, RewardStatisticsRequest request, HttpResponseGsonListener responseListener) {
        HttpRewardService service = getHttpRewardServiceGson();
        HttpParams params = new HttpParams();
        params.put("InfoID", request.getInfoID());
        params.put("infotype", request.getInfoType());
        params.put("num", request.getNum());
        Call<RewardStatisticsResponse> call = service.getFlowerInfosStatistics(params.map());
        HttpManager1.enqueueGson(context, call, responseListener);
    }

}
