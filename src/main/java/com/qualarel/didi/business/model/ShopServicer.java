package com.qualarel.didi.business.model;

public class ShopServicer {
}
