package com.xq.qyad.bean;

/**
 * Empty request body of the calls that send nothing of their own; the interceptor adds
 * b, timestamp and sign.
 */
public class BaseBean<T> {
}
