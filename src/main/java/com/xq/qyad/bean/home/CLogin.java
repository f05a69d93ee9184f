package com.xq.qyad.bean.home;

/**
 * Guest login post; the interceptor adds the device data.
 */
public class CLogin {
}
