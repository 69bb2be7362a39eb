package com.zenneto;

/**
 * Events of a rewarded video ad: loaded, watched to the end (with the ad source), closed, failed.
 */
public interface IRewardVideoPlay {

    /**
     * Why an ad failed, as the ad SDK told it.
     */
    class AdError {
        private int errorCode;
        private String errorMessage;

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    default void onLoadSuccess() {
    }

    default void onComplete(String adSource) {
    }

    default void onClose() {
    }

    default void onError(AdError error) {
    }
}
