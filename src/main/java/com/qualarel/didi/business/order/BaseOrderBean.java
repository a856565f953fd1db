package com.qualarel.didi.business.order;

public class BaseOrderBean {
}
