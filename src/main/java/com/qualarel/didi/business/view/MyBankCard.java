package com.qualarel.didi.business.view;

public class MyBankCard {
}
