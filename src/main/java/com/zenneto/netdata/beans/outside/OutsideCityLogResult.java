package com.zenneto.netdata.beans.outside;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Answer to an exposure report of the outside-city list; only the envelope is read.
 */
public class OutsideCityLogResult extends BaseBean {
}
