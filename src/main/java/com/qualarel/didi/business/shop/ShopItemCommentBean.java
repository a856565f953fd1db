package com.qualarel.didi.business.shop;

public class ShopItemCommentBean {
}
