package com.zenneto.netdata.beans.outside;

public class OutsideCityLogResult {

}
