package com.xq.qyad.bean.task;

/**
 * Daily start report; the interceptor adds the device data.
 */
public class CReportDaily {
}
