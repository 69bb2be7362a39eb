/*
 * Retrofit GET endpoints relative to the reward base URL. The query comes from the map, and the
 * Gson converter parses the body into RewardStatisticsResponse.
 */
package com.zenneto.httpok;

import com.zenneto.response.RewardStatisticsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HttpRewardService {
    @GET("API/AReward/ARewardInfoStatistics")
    Call<RewardStatisticsResponse> getRewardInfosStatistics(@QueryMap Map<String, String> params);

    @GET("API/AFlower/FlowerInfoStatistics")
    Call<RewardStatisticsResponse> getFlowerInfosStatistics(@QueryMap Map<String, String> params);
}
