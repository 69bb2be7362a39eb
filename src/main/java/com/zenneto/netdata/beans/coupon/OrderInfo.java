/*
 * Summarizes one consumption row: the log ID, creation time, merchant name, paid amount as a
 * string and a status code. The string getters fall back to an empty string.
 */
package com.zenneto.netdata.beans.coupon;

public class OrderInfo {

	private long ConsumeLogId;
	
	private String GmtCreate;
	
	private String MerchantUserName;
	
	private String PayAccount;
	
	private int Status;

	public long getConsumeLogId() {
		return ConsumeLogId;
	}

	public String getGmtCreate() {
	    
	    if(GmtCreate == null){
	        return "";
	    }
	    
	    return GmtCreate;
    }

    public String getPayAccount() {

        if (PayAccount == null) {
            return "";
        }
        return PayAccount;
    }

	/**
	 * Status is the only field with a setter, so callers can change it after the row is built.
	 */
	public void setStatus(int Status) {
	    this.Status = Status;
    }
	
	public int getStatus() {
        return Status;
    }

    public String getMerchantUserName() {
        
        if(MerchantUserName == null){
            return "";
        }
        
        return MerchantUserName;
    }
	
}
