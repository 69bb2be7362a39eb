package com.zenneto.domain;

import com.zenneto.config.Configure;

@SuppressWarnings("all")
public class WhiteDomain {

    private String[] whiteList;
    private static WhiteDomain inst;

    private WhiteDomain(){
        setWhiteList();
    }

    public static WhiteDomain getInstance(){
        if(inst == null){
            inst = new WhiteDomain();
        }
        return inst;
    }

    public boolean isWhiteList(String domain){
        if(whiteList == null || whiteList.length < 1){
            return false;
        }

        for (String item : whiteList){
            if(domain.contains(item)){
                return true;
            }
        }
        return false;
    }

    private void setWhiteList() {
        String domainList = Configure.getInstance().getStringParamValue("white_list_domain");
        whiteList = domainList.split(",");
    }

    public static void clear(){
        inst = null;
    }
}
