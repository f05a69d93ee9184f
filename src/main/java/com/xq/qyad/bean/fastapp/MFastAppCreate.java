package com.xq.qyad.bean.fastapp;

/**
 * Answer of the fast-app report; only its status is read.
 */
public class MFastAppCreate {
}
