package com.qualarel.didi.business.order;

public class ServiceOrderBean {
}
