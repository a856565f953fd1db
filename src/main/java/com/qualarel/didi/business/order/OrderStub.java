package com.qualarel.didi.business.order;

// 订单列表条目的基类
public class OrderStub {
}
