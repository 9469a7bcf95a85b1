/*
 * MAC and IP address in public fields that are written and read directly, without accessors.
 */
package com.syrolia.o2o.model;

/**
 * 
 * 记录在后台接口保存的NetWork数据
 * 
 */
public class NetWork {
    public String mac;
    public String ip;
}
